/*
 * Gives the two menu names int constants, 0x7f0d0000 and 0x7f0d0001.
 */
package com.example.beltabex;

public final class R$menu {
    public static final int actionbar_menu = 0x7f0d0000;

    public static final int main = 0x7f0d0001;
}

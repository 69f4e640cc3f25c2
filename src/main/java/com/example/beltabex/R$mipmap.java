/*
 * Holds one int constant, ic_launcher, with value 0x7f030000.
 */
package com.example.beltabex;

public final class R$mipmap {
    public static final int ic_launcher = 0x7f030000;
}

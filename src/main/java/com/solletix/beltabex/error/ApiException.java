/*
 * Checked exception that carries only a detail message string.
 */
package com.solletix.beltabex.error;

public class ApiException extends Exception {
    public ApiException(String detailMessage){
        super(detailMessage);
    }
}

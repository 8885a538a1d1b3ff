/*
 * Always reports the option as active: isActive returns true.
 */
package br.com.welvanix.vistoriapro.bahia.util;

public class CheckOptions {

    public static Boolean isActive() {
        return true;

    }

}

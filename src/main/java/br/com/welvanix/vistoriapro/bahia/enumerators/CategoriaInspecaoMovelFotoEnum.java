package br.com.welvanix.vistoriapro.bahia.enumerators;

/**
 * Photo/video categories of a mobile inspection that the app treats apart.
 */
public enum CategoriaInspecaoMovelFotoEnum {
    MOTOR(2);

    private final int value;

    CategoriaInspecaoMovelFotoEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

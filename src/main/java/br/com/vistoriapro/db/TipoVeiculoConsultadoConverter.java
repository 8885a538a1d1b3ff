/*
 * Lets greenDAO store a TipoVeiculoConsultadoEnum property as an INTEGER by writing its getValue()
 * number and, on read, scanning values() for the constant with that number.
 */
package br.com.vistoriapro.db;

import br.com.welvanix.vistoriapro.bahia.enumerators.TipoVeiculoConsultadoEnum;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores Vistoria.tipoVeiculoConsultado as its enum value.
 */
public class TipoVeiculoConsultadoConverter implements PropertyConverter<TipoVeiculoConsultadoEnum, Integer> {

    @Override
    public TipoVeiculoConsultadoEnum convertToEntityProperty(Integer databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        for (TipoVeiculoConsultadoEnum tipo : TipoVeiculoConsultadoEnum.values()) {
            if (tipo.getValue() == databaseValue) {
                return tipo;
            }
        }
        // A number that no constant carries reads back as null, just like a NULL column.
        return null;
    }

    @Override
    public Integer convertToDatabaseValue(TipoVeiculoConsultadoEnum entityProperty) {
        return entityProperty == null ? null : entityProperty.getValue();
    }
}

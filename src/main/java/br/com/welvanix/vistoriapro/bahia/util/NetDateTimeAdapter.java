package br.com.welvanix.vistoriapro.bahia.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Gson reader for the service's dates: .NET "/Date(1577880000000-0300)/" or ISO text such as
 * "2020-01-01T09:00:00", with an optional fraction of a second.
 */
public class NetDateTimeAdapter implements JsonDeserializer<Date> {

    private static final Pattern DATA_NET = Pattern.compile("/Date\\((-?\\d+)([+-]\\d{4})?\\)/");

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        String texto = json.getAsString();

        // The .NET form counts milliseconds since the epoch in UTC; the zone part is only informative.
        Matcher matcher = DATA_NET.matcher(texto);
        if (matcher.matches()) {
            return new Date(Long.parseLong(matcher.group(1)));
        }

        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(texto.replaceFirst("\\.\\d+$", ""));
        } catch (ParseException e) {
            throw new JsonParseException("Data inválida: " + texto, e);
        }
    }
}

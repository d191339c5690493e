/*
 * Retrofit asks the factory for a converter per response type. The factory resolves a Gson
 * TypeAdapter for that type and wraps it in a converter that parses the body, closes it, and only
 * then inspects BaseResponse results. One Gson instance, made in create(), serves all converters.
 */
package com.tc.library.retrofit.converter;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.tc.library.retrofit.BaseResponse;
import com.tc.library.utils.StringUtil;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads response bodies with Gson. A BaseResponse whose isSuccess() is false is not handed on: it
 * fails the call with a CalremexException carrying the server's error text.
 */
public class LocalGsonConverterFactory extends Converter.Factory {

    /**
     * Fallback exception text, used when a failed BaseResponse carries an empty error.
     */
    private static final String RESPONSE_RETURN_ERROR = "服务器返回数据失败";

    private final Gson gson;

    public static LocalGsonConverterFactory create() {
        return new LocalGsonConverterFactory(new Gson());
    }

    private LocalGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is looked up when Retrofit asks for this type; convert then only reads with
        // it. annotations and retrofit do not affect the result.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new LocalGsonResponseBodyConverter<>(gson, adapter);
    }

    private static final class LocalGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;

        LocalGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            T result;
            try {
                JsonReader jsonReader = gson.newJsonReader(value.charStream());
                result = adapter.read(jsonReader);
                // Rejects trailing content: a body like {}{} parses the first object and then
                // fails here instead of silently dropping the rest.
                if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonIOException("JSON document was not fully consumed.");
                }
            } finally {
                // Closing sits in finally, so the body is released when parsing throws too.
                value.close();
            }
            // A JSON null body yields a null result, which is not a BaseResponse and so is
            // returned as null.
            if (result instanceof BaseResponse && !((BaseResponse) result).isSuccess()) {
                String error = ((BaseResponse) result).error;
                throw new CalremexException(StringUtil.isNotEmpty(error) ? error : RESPONSE_RETURN_ERROR);
            }
            return result;
        }
    }
}

/*
 * Feeds JSON bodies through the converter that LocalGsonConverterFactory gives for UploadDataRes
 * and checks how it splits on the code field. Code 200 yields the parsed object; codes 400 and 500
 * throw CalremexException with the server's error text or, when that is absent, a fixed message.
 */
package com.tc.library.retrofit.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.calremex.xqrj.response.UploadDataRes;

import org.junit.Test;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class LocalGsonConverterFactoryTest {

    private static Object convert(String json) throws IOException {
        // Conversion runs with no annotations and with null in place of a Retrofit instance.
        return LocalGsonConverterFactory.create()
                .responseBodyConverter(UploadDataRes.class, new Annotation[0], null)
                .convert(ResponseBody.create(MediaType.parse("application/json"), json));
    }

    @Test
    public void aSuccessfulResponseIsHandedOn() throws IOException {
        assertEquals("http://f/1.png", ((UploadDataRes) convert("{\"code\":200,\"url\":\"http://f/1.png\"}")).url);
    }

    @Test
    public void aFailedResponseFailsTheCallWithTheServerTextOrADefault() {
        assertEquals("bad day", assertThrows(CalremexException.class,
                () -> convert("{\"code\":400,\"error\":\"bad day\"}")).getMessage());
        assertEquals("服务器返回数据失败", assertThrows(CalremexException.class,
                () -> convert("{\"code\":500}")).getMessage());
    }
}

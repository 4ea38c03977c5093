/*
 * Feeds ApiCallback built responses and one failure and checks where each goes: a 200 body that
 * parses as a Results.Clouds object reaches onSuccess whatever its reason phrase, while an error
 * code, a body of the wrong JSON shape and a transport failure reach onError with the message
 * under its "Error" key.
 */
package nextstack.org.surfingweather.networking;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import nextstack.org.surfingweather.Robo;
import nextstack.org.surfingweather.networking.api.ApiCallback;
import nextstack.org.surfingweather.networking.api.Results;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class ApiCallbackTest extends Robo {

    @Test
    public void aSuccessfulJsonObjectSucceedsAndEveryFailureReachesTheUser() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> clouds = new ArrayList<>();
        List<LinkedTreeMap<String, List<String>>> errors = new ArrayList<>();
        // The TypeToken names the type the body is parsed into; onError calls super so the base
        // class's reaction, the toast checked at the end, still happens.
        ApiCallback<Results.Clouds> callback = new ApiCallback<Results.Clouds>(activity, new TypeToken<Results.Clouds>() {}) {
            @Override
            protected void onSuccess(Call<ResponseBody> call, Results.Clouds data) {
                clouds.add(data.all);
            }

            @Override
            public void onError(LinkedTreeMap<String, List<String>> e) {
                super.onError(e);
                errors.add(e);
            }
        };

        callback.onResponse(null, response(200, "OK", "{\"all\":40}"));
        // HTTP/2 sends no reason phrase.
        callback.onResponse(null, response(200, "", "{\"all\":45}"));
        assertEquals(Arrays.asList(40, 45), clouds);
        assertEquals(0, errors.size());

        callback.onResponse(null, response(400, "Bad Request", "{\"cod\":\"400\"}"));
        // The error text joins the status code and the reason phrase: 400 and "Bad Request" give
        // "400 Bad Request".
        assertEquals(Collections.singletonList("400 Bad Request"), errors.get(0).get("Error"));
        // A JSON array where an object is expected is an error even with status 200, so clouds
        // stays at two entries.
        callback.onResponse(null, response(200, "OK", "[{\"all\":50}]"));
        assertEquals(2, errors.size());
        assertEquals(2, clouds.size());

        callback.onFailure(null, new IOException("timeout"));
        assertEquals(Collections.singletonList("timeout"), errors.get(2).get("Error"));
        assertEquals("timeout\n", ShadowToast.getTextOfLatestToast());
    }

    private static Response<ResponseBody> response(int code, String message, String body) {
        // An empty reason phrase is paired with HTTP/2, where responses carry none; 200 builds a
        // success and any other code an error response, since Retrofit's error factory rejects 2xx
        // codes.
        okhttp3.Response raw = new okhttp3.Response.Builder().code(code).message(message).protocol(message.isEmpty() ? Protocol.HTTP_2 : Protocol.HTTP_1_1)
                .request(new Request.Builder().url("http://127.0.0.1/").build()).build();
        ResponseBody responseBody = ResponseBody.create(MediaType.parse("application/json"), body);
        return code == 200 ? Response.success(responseBody, raw) : Response.<ResponseBody>error(responseBody, raw);
    }
}

/*
 * Stand-in for RxHttp (its shrunk request class), which is not served: a request built from a URL
 * and form fields, run with OkHttp on RxJava's IO scheduler. A relative URL goes to the app's
 * server (HttpDownloader.getUrl, from R.string.server_url).
 */
package f.f.i;

import com.google.gson.Gson;
import com.prisanex.qone.util.net.HttpDownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Builds the OkHttp request only at subscription. q gives a form POST and m a GET, while g
 * collects fields in insertion order and a POST sends them as String.valueOf text. b parses the
 * body with Gson, and c streams it to a file, deleting a partial file on failure. Both run on the
 * IO scheduler, and disposing cancels the call.
 */
public class p {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;
    private final boolean post;
    private final Map<String, Object> fields = new LinkedHashMap<>();

    p(String url, boolean post) {
        this.url = url;
        this.post = post;
    }

    /** A form POST. */
    public static r q(String url) {
        return new r(url);
    }

    /** A GET. */
    public static p m(String url) {
        return new p(url, false);
    }

    /** Adds a form field. */
    public p g(String key, Object value) {
        fields.put(key, value);
        return this;
    }

    /** The JSON body parsed by Gson. */
    public <T> ObservableCall<T> b(Class<T> type) {
        return call(response -> new Gson().fromJson(response.body().charStream(), type));
    }

    /** The body written to that file; emits the path. */
    public ObservableCall<String> c(String path) {
        return call(response -> {
            File file = new File(path);
            file.getParentFile().mkdirs();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                file.delete();
                throw e;
            }
            return path;
        });
    }

    private interface Body<T> {
        T read(Response response) throws IOException;
    }

    private <T> ObservableCall<T> call(Body<T> body) {
        return new ObservableCall<>(Observable.<T>create(emitter -> {
            Call call = CLIENT.newCall(request());
            emitter.setCancellable(call::cancel);
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + url);
                }
                T value = body.read(response);
                if (value == null) {
                    throw new IOException("Empty body " + url);
                }
                emitter.onNext(value);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io()));
    }

    private Request request() {
        String full = url.startsWith("http") ? url : HttpDownloader.getInstance().getUrl(url);
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> field : fields.entrySet()) {
                form.add(field.getKey(), String.valueOf(field.getValue()));
            }
            return new Request.Builder().url(full).post(form.build()).build();
        }
        // A GET sends no fields here, whereas RxHttp appends them as query parameters.
        return new Request.Builder().url(full).build();
    }
}

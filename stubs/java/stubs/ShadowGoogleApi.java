// Stand-in for Google Play services, which Robolectric lacks: a shadow of the library's GoogleApi.
package stubs;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.StatusExceptionMapper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The clients are built without connecting to the absent Play services app; the shadows that
 * extend this one do their work on Android's own services instead.
 */
@Implements(GoogleApi.class)
public class ShadowGoogleApi {

    @Implementation
    protected void __constructor__(Activity activity, Api<?> api, Api.ApiOptions options, StatusExceptionMapper mapper) {
    }

    @Implementation
    protected void __constructor__(Context context, Api<?> api, Api.ApiOptions options, StatusExceptionMapper mapper) {
    }
}

// Stand-in for DSBridge-Android's DWebView (wendu.dsbridge) written for this project.
package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * A WebView whose page calls the @JavascriptInterface methods of the objects added with addJavascriptObject, by
 * "namespace.method" or "method".
 */
public class DWebView extends WebView {

    private final Map<String, Object> objects = new HashMap<>();

    public DWebView(Context context) {
        this(context, null);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    public void addJavascriptObject(Object object, String namespace) {
        objects.put(namespace == null ? "" : namespace, object);
    }

    /**
     * Calls the @JavascriptInterface method with one Object parameter, as a page call does, and returns its result as
     * text; null when there is no such method or it returns nothing.
     */
    public String callJs(String method, Object arg) {
        int dot = method.lastIndexOf('.');
        Object target = objects.get(dot < 0 ? "" : method.substring(0, dot));
        if (target == null) {
            return null;
        }
        try {
            // Only methods with a single Object parameter are found, so handlers that also take a
            // CompletionHandler are never reached, unlike DSBridge, which calls those
            // asynchronously.
            Method m = target.getClass().getMethod(method.substring(dot + 1), Object.class);
            if (!m.isAnnotationPresent(JavascriptInterface.class)) {
                return null;
            }
            Object result = m.invoke(target, arg);
            return result == null ? null : result.toString();
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** What the page's script reaches: the argument comes as JSON {"data": value}. */
    public class Bridge {
        @JavascriptInterface
        public String call(String method, String argJson) throws JSONException {
            // The result comes back as plain text, whereas DSBridge wraps it in JSON with code and
            // data fields.
            return callJs(method, new JSONObject(argJson).opt("data"));
        }
    }
}

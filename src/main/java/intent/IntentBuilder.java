package intent;

import android.content.Context;
import android.content.Intent;

/**
 * Builds an explicit Intent, either as new IntentBuilder(context, target) or through from(context)
 * and to(target). Extras are added with putExtra or put.
 */
public class IntentBuilder {

    private final Intent intent = new Intent();
    private Context context;
    private Class<?> target;

    public IntentBuilder() {
    }

    public IntentBuilder(Context context, Class<?> target) {
        from(context).to(target);
    }

    public IntentBuilder from(Context context) {
        this.context = context;
        return this;
    }

    public IntentBuilder to(Class<?> target) {
        this.target = target;
        return this;
    }

    public IntentBuilder putExtra(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    public IntentBuilder put(String key, String value) {
        return putExtra(key, value);
    }

    public Intent build() {
        return intent.setClass(context, target);
    }
}

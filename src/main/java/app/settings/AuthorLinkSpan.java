/*
 * A clickable text span that opens a fixed web address with an ACTION_VIEW intent through the
 * given activity and draws itself in bold, with no underline. If starting the activity throws, for
 * example because no app can handle the intent, the error is logged and a toast is shown.
 */
package app.settings;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import com.example.noseswipe.MainActivity;
import com.example.noseswipe.R;

/** 作者主页链接：点击后在浏览器中打开。 */
public final class AuthorLinkSpan extends ClickableSpan {
    public final MainActivity activity;

    public AuthorLinkSpan(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        MainActivity a = activity;
        try {
            String url = "https://author.example";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            a.startActivity(intent);
        } catch (Exception e) {
            Log.w("MainActivity", "open author home failed: " + e.getMessage());
            a.showToast("没有可用的浏览器");
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the default link color and underline first, so the three calls after it
        // override those defaults.
        super.updateDrawState(ds);
        ds.setColor(activity.getColor(R.color.hint_surface));
        ds.setUnderlineText(false);
        ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
    }
}

/*
 * Shows a debug status page whose refresh work runs on the main thread while the page is in the
 * foreground. onCreate binds the back button and status text, or throws a NullPointerException
 * naming the first missing view. onResume posts refreshTask to the main-looper handler, and
 * onPause removes any still-pending post of it.
 */
package com.example.noseswipe;

import support.DebugBinding;

import tasks.RefreshTask;

import ui.ActionClickListener;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import appcompat.AppCompatActivity;

import views.ViewUtils;

/*
 * 调试页：页面可见时经主线程 Handler 执行 refreshTask，不可见时移除。
 */
public final class DebugActivity extends AppCompatActivity {
    public DebugBinding binding;
    public final Handler handler;
    public final RefreshTask refreshTask;

    public DebugActivity() {
        // Bound to the main looper, so refreshTask runs on the UI thread and may touch views.
        this.handler = new Handler(Looper.getMainLooper());
        this.refreshTask = new RefreshTask(this, 1);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_debug, null, false);
        int id = R.id.btn_back;
        LinearLayout btnBack = (LinearLayout) ViewUtils.findChildViewById(view, R.id.btn_back);
        if (btnBack != null) {
            id = R.id.tv_status;
            TextView tvStatus = (TextView) ViewUtils.findChildViewById(view, R.id.tv_status);
            if (tvStatus != null) {
                LinearLayout root = (LinearLayout) view;
                this.binding = new DebugBinding(root, btnBack, tvStatus);
                setContentView(root);
                binding.btnBack.setOnClickListener(new ActionClickListener(this, 2));
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Removes every pending post of this same task instance; a run already in progress is not
        // interrupted.
        handler.removeCallbacks(refreshTask);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume posts the task once, and the pause above cancels it if it has not run yet.
        handler.post(refreshTask);
    }
}

/*
 * Lets the user edit their nickname. The input is filled from the global user on each resume, and
 * update sends a non-empty name to a background runnable while a loading dialog shows; the handler
 * built on this activity receives the result.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.garrilin.carservice.ApplicationTool;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.utils.CommonUtils;

public class UpdateUsernameActivity extends Activity {

    EditText usernameInput;
    Dialog progressDialog;
    Handler handler = new UpdateUsernameHandler(this);

    /**
     * The view and the dialog are looked up again on every resume, and the global user must be set
     * by then.
     */
    void loadUsername() {
        usernameInput = (EditText) this.findViewById(R.id.edit_username);
        usernameInput.setText(ApplicationTool.getInstance().user.getUserName());
        progressDialog = CommonUtils.createLoadingDialog(this, "正在修改...");
    }

    public void finish(View view) {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_username);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadUsername();
    }

    public void update(View view) {
        String name = usernameInput.getText().toString();
        // An empty name only shows a toast and starts no thread.
        if (CommonUtils.isEmpty(name)) {
            CommonUtils.showToast(this.getApplicationContext(), "请输入您的昵称");
        } else {
            progressDialog.show();
            new Thread(new UpdateUsernameRunnable(this, name)).start();
        }
    }
}

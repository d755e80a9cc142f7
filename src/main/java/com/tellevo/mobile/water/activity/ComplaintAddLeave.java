/*
 * Screen for writing a leave-message text and submitting it. A text watcher and a save-click
 * listener from helper classes are attached in initView, and they reach the private views, dialog
 * and semaphore through the static accessors. commitMessage ends a submission: it dismisses any
 * loading dialog, releases the semaphore permit and posts SubmitResultTask with the reply to the
 * handler.
 */
package com.tellevo.mobile.water.activity;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellevo.mobile.water.baseActivity.BaseNormalActivity;

import java.util.concurrent.Semaphore;

import unnamed.LeaveTextWatcher;
import unnamed.LoadingDialog;
import unnamed.LeaveSaveClickListener;
import unnamed.SubmitResultTask;

public class ComplaintAddLeave extends BaseNormalActivity {
    private LoadingDialog loadingDialog;
    private EditText editText_leave;
    private LinearLayout linearLayout_save;
    private TextView textview_leaveSize;
    /**
     * Holds a single permit, which commitMessage releases after each reply, so at most one holder
     * has it at a time.
     */
    private final Semaphore semaphore = new Semaphore(1);
    private TextWatcher mTextWatcher = new LeaveTextWatcher(this);
    private View.OnClickListener saveListener = new LeaveSaveClickListener(this);

    // Accessors used by the helper classes in the unnamed package.
    public static TextView getLeaveSizeView(ComplaintAddLeave leave) {
        return leave.textview_leaveSize;
    }

    /**
     * Stores the dialog that commitMessage later dismisses.
     */
    public static LoadingDialog setDialog(ComplaintAddLeave leave, LoadingDialog dialog) {
        leave.loadingDialog = dialog;
        return dialog;
    }

    public static void submitResult(ComplaintAddLeave leave, String result) {
        leave.commitMessage(result);
    }

    public static EditText getLeaveEditText(ComplaintAddLeave leave) {
        return leave.editText_leave;
    }

    public static Semaphore getSemaphore(ComplaintAddLeave leave) {
        return leave.semaphore;
    }

    public static LinearLayout getSaveLayout(ComplaintAddLeave leave) {
        return leave.linearLayout_save;
    }

    public static LoadingDialog getDialog(ComplaintAddLeave leave) {
        return leave.loadingDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initNormalTitle(R.layout.zu_complaint_genjin_leave, (String) getText(R.string.leavecolumn));
        initView();
    }

    private void initView() {
        this.editText_leave = (EditText) findViewById(R.id.zu_editText_leave);
        this.textview_leaveSize = (TextView) findViewById(R.id.zu_textview_leavesize);
        this.linearLayout_save = (LinearLayout) findViewById(R.id.zu_linearlayout_leave_save);
        // The watcher receives every edit of the message field.
        this.editText_leave.addTextChangedListener(this.mTextWatcher);
        this.linearLayout_save.setOnClickListener(this.saveListener);
    }

    private void commitMessage(String result) {
        // The dialog may never have been created, hence the null check.
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
        // The permit is released before the result task is posted.
        this.semaphore.release();
        this.handler.post(new SubmitResultTask(this, result));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the BACK press calls finish, so the release does not call it a second time. The
        // event still goes on to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
        }
        return super.dispatchKeyEvent(event);
    }
}

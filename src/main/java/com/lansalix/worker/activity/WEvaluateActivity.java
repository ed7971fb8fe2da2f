/*
 * Collects a worker's evaluation of a job: three star ratings and free text are checked, then
 * posted with method workerEvaluate. The job id comes from the launching intent's "id" extra in
 * onCreate, and EvaluateCallback handles the reply.
 */
package com.lansalix.worker.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import com.lansalix.core.util.ToastUtils;
import com.lansalix.worker.R;
import com.lansalix.worker.common.BaseActivity;
import com.lansalix.worker.common.NetworkHttp;

public class WEvaluateActivity extends BaseActivity implements View.OnClickListener {

    WEvaluateActivity thisActivity;
    private RatingBar advanceRating, progressRating, cooperateRating;
    private EditText contentEdit;
    private long orderId;
    private Button completeButton;

    private void initViews() {
        advanceRating = (RatingBar) findViewById(R.id.rb_has_advance);
        cooperateRating = (RatingBar) findViewById(R.id.rb_cooperate_ability);
        progressRating = (RatingBar) findViewById(R.id.rb_progress);
        contentEdit = (EditText) findViewById(R.id.et_evaluate);
        completeButton = (Button) findViewById(R.id.btn_complete);
        completeButton.setOnClickListener(this);
    }

    /* 提交装工评价 */

    private void submitEvaluation() {

        // Ratings go out as float strings, so three stars become "3.0". The text is sent as typed,
        // and an empty text is allowed.
        Bundle bundle = new Bundle();
        bundle.putString("m", "workerEvaluate");
        bundle.putString("userType", String.valueOf(1));
        bundle.putString("projectJobId", String.valueOf(orderId));
        bundle.putString("content", contentEdit.getText().toString());
        // The keys map to the bars as standard5 advance, standard6 cooperate and standard7
        // progress, which is not the order onClick checks them in.
        bundle.putString("standard5", String.valueOf(advanceRating.getRating()));
        bundle.putString("standard6", String.valueOf(cooperateRating.getRating()));
        bundle.putString("standard7", String.valueOf(progressRating.getRating()));

        NetworkHttp.requestBundle(bundle, new EvaluateCallback(this));

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_complete:

                // Each rating must be above zero. The checks run advance, progress, cooperate, and
                // the first unrated bar shows its toast and stops submission.
                if (advanceRating.getRating() <= 0) {
                    ToastUtils.showWithDuration(getBaseContext(), "请评价有无预付款", Toast.LENGTH_SHORT);
                    return;
                }
                if (progressRating.getRating() <= 0) {
                    ToastUtils.showWithDuration(getBaseContext(), "请评价付款进度", Toast.LENGTH_SHORT);
                    return;
                }
                if (cooperateRating.getRating() <= 0) {
                    ToastUtils.showWithDuration(getBaseContext(), "请评配合能力", Toast.LENGTH_SHORT);
                    return;
                }

                submitEvaluation();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thisActivity = this;
        setContentView(R.layout.w_evaluate);
        initTopBar(R.id.top_bar);
        topBar.setTitle(R.string.evaluate_complete);
        // A missing extra leaves the id at 0, which is still sent as projectJobId.
        orderId = this.getIntent().getLongExtra("id", 0);
        initViews();
    }

}

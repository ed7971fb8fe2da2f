/*
 * Lets a worker withdraw up to the advance amount received in the launch intent. The screen starts
 * with a default account option whose id is -1, which needs a typed account. Choosing a saved card
 * through SelectWithdrawModeActivity replaces that option and hides the account input. Confirming
 * checks the account and amount in order, then sends one withdraw request through NetworkHttp,
 * whose result goes to WithdrawCallback.
 */
package com.lansalix.worker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lansalix.core.util.ResourceUtil;
import com.lansalix.core.util.StringUtil;
import com.lansalix.core.util.ToastUtils;
import com.lansalix.worker.R;
import com.lansalix.worker.common.BaseActivity;
import com.lansalix.worker.common.NetworkHttp;
import com.lansalix.worker.login.ValidationUtils;
import com.lansalix.worker.model.BankCard;

public class WithdrawActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout payAccountLayout;
    LinearLayout tipLayout;
    private EditText accountEdit;
    EditText moneyEdit;
    private TextView maxMoneyText;
    private TextView allWithdrawText;
    private TextView withdrawTypeView;
    TextView sureText;

    private Intent intent;
    private BankCard bankCard;
    /**
     * Highest amount allowed, read from the intent's advance extra; on confirm, amounts above it
     * are refused.
     */
    double advanceMoney = 0;
    /**
     * Display form of advanceMoney, used in the limit label and by the withdraw-all link.
     */
    private String maxWithdrawAmount = "0";
    private String maxMoneyFormat = "本次可提现￥%s，";

    /**
     * 默认是支付宝账号
     */
    private void initDefaultBankCard() {
        // The id -1 marks the option that needs an account typed in; onClick and onActivityResult
        // both test for it.
        bankCard = new BankCard();
        bankCard.setId(-1L);
        bankCard.setBankName("支付宝");
    }

    private void requestWithdraw(String account, String money) {
        Bundle bundle = new Bundle();
        bundle.putString("m", "workerWithdraw1");
        bundle.putString("userType", String.valueOf(1));
        bundle.putString("type", "1");
        bundle.putString("money", money);
        bundle.putString("account", account);
        // For the default option this sends -1, and account is empty when a saved card is used.
        bundle.putString("bankCardId", String.valueOf(bankCard.getId()));

        NetworkHttp.requestBundle(bundle, new WithdrawCallback(this));
    }

    private void initViews() {
        payAccountLayout = (LinearLayout) findViewById(R.id.ll_pay_account);
        tipLayout = (LinearLayout) findViewById(R.id.ll_show_tip);

        accountEdit = (EditText) findViewById(R.id.et_account);
        moneyEdit = (EditText) findViewById(R.id.et_money);
        maxMoneyText = (TextView) findViewById(R.id.tv_cur_max_money);
        // This needs maxWithdrawAmount and maxMoneyFormat already set, which onCreate does before
        // calling initViews.
        maxMoneyText.setText(String.format(maxMoneyFormat, maxWithdrawAmount));
        allWithdrawText = (TextView) findViewById(R.id.tv_all_withdraw);

        withdrawTypeView = (TextView) findViewById(R.id.tv_withdraw_type);
        withdrawTypeView.setText(bankCard.getBankCardInfo());
        withdrawTypeView.setOnClickListener(this);

        sureText = (TextView) findViewById(R.id.tv_sure);
        sureText.setClickable(false);
        sureText.setOnClickListener(this);
        allWithdrawText.setOnClickListener(this);

        moneyEdit.addTextChangedListener(new WithdrawTextWatcher(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // 选择提现方式返回
            case 291:
                // 291 is both the request code used in onClick and the result code expected from
                // the mode screen. Any other result, such as going back, leaves the card
                // unchanged.
                if (resultCode == 291) {
                    BankCard chosenCard = (BankCard) data.getSerializableExtra("curBankCard");
                    // Picking the card already in use changes nothing. A new card toggles the
                    // account input, which is shown only for id -1.
                    if (chosenCard.getId() != bankCard.getId()) {
                        bankCard = chosenCard;
                        if (bankCard.getId() != -1) {
                            payAccountLayout.setVisibility(View.GONE);
                        } else {
                            payAccountLayout.setVisibility(View.VISIBLE);
                        }
                        withdrawTypeView.setText(chosenCard.getBankCardInfo());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 点击选择提现方式
            case R.id.tv_withdraw_type:
                Intent modeIntent = new Intent(activity, SelectWithdrawModeActivity.class);
                modeIntent.putExtra("curBankCard", bankCard);
                startActivityForResult(modeIntent, 291);
                break;
            // 点击全部提现
            case R.id.tv_all_withdraw:
                moneyEdit.setText(maxWithdrawAmount);
                moneyEdit.setSelection(maxWithdrawAmount.length());
                break;
            case R.id.tv_sure:
                String account = "";
                // 判断是否是用支付宝
                if (bankCard.getId() == -1) {
                    account = accountEdit.getText().toString();
                    if (StringUtil.isBlank(account)) {
                        ToastUtils.showWithDuration(this, "支付宝账号不能为空", Toast.LENGTH_SHORT);
                        return;
                    }
                    // 如果账户不是手机号或者邮箱地址
                    if (!ValidationUtils.isMobileNumber(account) && !ValidationUtils.isEmail(account)) {
                        ToastUtils.showWithDuration(this, "请输入正确的支付宝账号", Toast.LENGTH_SHORT);
                        return;
                    }
                }

                String enteredMoney = moneyEdit.getText().toString();
                if (StringUtil.isEmpty(enteredMoney)) {
                    ToastUtils.showWithDuration(this, "提现金额不能为空", Toast.LENGTH_SHORT);
                    return;
                }
                // The checks run in order: empty, not above zero, then above advanceMoney. Only an
                // amount that passes all three is sent.
                double money = Double.valueOf(ValidationUtils.formatDecimal(enteredMoney));
                if (money <= 0) {
                    ToastUtils.showWithDuration(this, "提现金额至少要1分钱哟", Toast.LENGTH_SHORT);
                    return;
                }
                if (money > advanceMoney) {
                    ToastUtils.showWithDuration(this,
                            ResourceUtil.getString(activity, R.string.input_withdraw_max_money_text_tip_1), Toast.LENGTH_SHORT);
                } else {
                    // The amount goes out with two decimals; for example, 5.5 becomes 5.50.
                    requestWithdraw(account, String.format("%.2f", money));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // activity is set before super.onCreate, so it is already in place if the base setup uses
        // it.
        activity = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w_withdraw_cash_1);

        intent = getIntent();

        initTopBar(R.id.top_bar);
        topBar.setTitle(R.string.withdraw_cash);

        // A missing advance extra defaults to 0, which makes every positive amount exceed the
        // limit.
        advanceMoney = intent.getDoubleExtra("advance", 0);
        maxWithdrawAmount = ValidationUtils.formatDecimal(String.valueOf(advanceMoney));
        maxMoneyFormat = ResourceUtil.getString(this, R.string.cur_withdraw_max_money_text);

        // The default card must exist before initViews, which shows its info in the withdraw type
        // view.
        initDefaultBankCard();
        initViews();
    }
}

/*
 * Adds a bank card from a form with the holder name, the card number and a third field whose
 * meaning follows the radio choice: an ID number for type 1 or the account branch for type 2.
 * Saving checks the fields in order and stops with a toast at the first problem. It then sends the
 * fields with the type as "1" or "2". A reply with status 200 posts a CardEvent and closes the
 * page, and any other reply shows the server's msg.
 */
package com.pelmevia.deliver.page.mine;

import android.os.Bundle;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelmevia.deliver.BusProvider;
import com.pelmevia.deliver.R;
import com.pelmevia.deliver.event.CardEvent;
import com.pelmevia.deliver.net.ExceptionHandle;
import com.pelmevia.deliver.net.RestHelper;
import com.pelmevia.deliver.net.RetrofitClient;
import com.pelmevia.deliver.page.BaseActivity;
import com.pelmevia.deliver.utils.IdcardValidator;
import com.pelmevia.deliver.widget.toolbar.SQToolBar;

import io.reactivex.Flowable;
import io.reactivex.subscribers.ResourceSubscriber;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBankCardActivity extends BaseActivity {

    @BindView(R.id.sq_toolbar)
    SQToolBar toolBar;
    @BindView(R.id.activity_my_bank_card_rb1)
    RadioButton activityMyBankCardRb1;
    @BindView(R.id.activity_my_bank_card_rb2)
    RadioButton activityMyBankCardRb2;
    @BindView(R.id.activity_my_bank_card_rg)
    RadioGroup activityMyBankCardRg;
    @BindView(R.id.activity_my_bank_card_name_edt)
    EditText activityMyBankCardNameEdt;
    @BindView(R.id.activity_my_bank_card_number_tv)
    EditText activityMyBankCardNumberTv;
    @BindView(R.id.activity_my_bank_card_type_tv)
    TextView activityMyBankCardTypeTv;
    @BindView(R.id.activity_my_bank_id_card_tv)
    EditText activityMyBankIdCardTv;
    @BindView(R.id.save_btn)
    Button saveBtn;
    @BindView(R.id.activity_my_bank_card)
    LinearLayout activityMyBankCard;
    /**
     * 1 means the third field holds an ID number and 2 means a branch. The value starts at 1 and
     * changes only when the radio group reports a change.
     */
    private int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank_card);
        initView();
        initListener();
    }

    private void initListener() {
        activityMyBankCardRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int id) {
                // Switching the choice clears the third field, so text typed for one meaning is
                // not sent as the other.
                switch (id) {
                    case R.id.activity_my_bank_card_rb1:
                        activityMyBankCardTypeTv.setText("身份证号");
                        activityMyBankIdCardTv.setHint("请输入身份证号");
                        activityMyBankIdCardTv.setText("");
                        type = 1;
                        // Limits typing to digits and x/X while the field holds an ID number.
                        activityMyBankIdCardTv.setKeyListener(DigitsKeyListener.getInstance("0123456789xX"));
                        break;
                    case R.id.activity_my_bank_card_rb2:
                        activityMyBankCardTypeTv.setText("开户网点");
                        activityMyBankIdCardTv.setHint("请输入开户网点");
                        activityMyBankIdCardTv.setText("");
                        // Setting a text input type replaces the digits-only key listener
                        // installed for the ID choice, so the branch name accepts ordinary text.
                        activityMyBankIdCardTv.setInputType(InputType.TYPE_CLASS_TEXT);
                        type = 2;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initView() {
        toolBar.setTitle("添加银行卡");

    }

    @OnClick(R.id.save_btn)
    public void onClick() {
        addCard();
    }

    private void addCard() {
        String owner = activityMyBankCardNameEdt.getText().toString().trim();
        if (owner == null || owner.equals("")) {
            toast("请输入持卡人姓名");
            return;
        }
        String no = activityMyBankCardNumberTv.getText().toString().trim();
        if (no == null || no.equals("")) {
            toast("请输入卡号");
            return;
        }
        String pid = activityMyBankIdCardTv.getText().toString().trim();
        // Only an ID number is checked with IdcardValidator, while a branch just has to be
        // non-empty.
        if (type == 1) {
            if (pid == null || pid.equals("")) {
                toast("请输入身份证号");
                return;
            }
            boolean valid = IdcardValidator.isValidatedAllIdcard(pid);
            if (valid == false) {
                toast("请填写正确的身份证号");
                return;
            }
        } else {
            if (pid == null || pid.equals("")) {
                toast("请输入开户网点");
                return;
            }
        }


        Flowable flowable = RetrofitClient.getInstance(mActivity).getApiService().
                addCard(getUserInfo().getUser_id(), owner, no,pid, String.valueOf(type) );
        // The reply arrives as a raw string and is parsed as JSON here, instead of going through
        // BaseSubscriber.
        ResourceSubscriber resourceSubscriber = new ResourceSubscriber<String>() {
            @Override
            public void onNext(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    // optInt returns 0 when status is absent or not a number, so such a reply
                    // counts as a failure.
                    if (object.optInt("status") == 200) {
                        toast("添加成功");
                        BusProvider.getBusInstance().post(new CardEvent());
                        finish();
                    } else {
                        // getString throws if msg is missing. The catch below handles that case,
                        // so no toast is shown.
                        toast(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or a failure without msg, is only logged, and the
                    // form stays open with no message.
                    e.printStackTrace();
                }
            }

            // Network errors show their message, and the form stays open.
            @Override
            public void onError(Throwable t) {
                toast(ExceptionHandle.handleException(t).message);
            }

            @Override
            public void onComplete() {
            }
        };
        RestHelper.getInstance().subscribe(flowable, resourceSubscriber);
    }


}

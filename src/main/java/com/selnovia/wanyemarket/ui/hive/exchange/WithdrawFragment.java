/*
 * Collects a withdrawal amount for one shop and checks it against the shop's current balance.
 * After a confirm dialog, it asks the host activity to send a WithdrawRequest. The shop is read
 * from the fragment arguments, which newInstance fills. onClick and onSubmitSuccess cast
 * getActivity() to Tx, so on those paths the host is expected to be a Tx, which routes the
 * request's outcome back here.
 */
package com.selnovia.wanyemarket.ui.hive.exchange;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selnovia.wanyemarket.R;
import com.selnovia.wanyemarket.net.request.account.WithdrawRequest;
import com.selnovia.wanyemarket.bean.Shop;
import com.selnovia.wanyemarket.ui.Base;
import com.selnovia.wanyemarket.widget.ConfirmDialog;

import org.cj.http.protocol.Request;

public class WithdrawFragment extends Fragment implements View.OnClickListener {

    Shop shop;
    EditText amountEdit;
    TextView balanceView;

    public static WithdrawFragment newInstance(Shop shop) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(Shop.class.getName(), shop);
        WithdrawFragment fragment = new WithdrawFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.view_account_tx, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        shop = (Shop) getArguments().getSerializable(Shop.class.getName());
        balanceView = (TextView) view.findViewById(R.id.textView);
        amountEdit = (EditText) view.findViewById(R.id.editText);
        // The balance string fills both the label and the input, so by default the whole balance
        // is requested; the cursor is then moved to the end of the prefilled text.
        balanceView.setText(shop.getDqyjye());
        amountEdit.setText(shop.getDqyjye());
        amountEdit.setSelection(shop.getDqyjye().length());
        view.findViewById(R.id.button1).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ((Tx) getActivity()).hideKeyboard();
        // This checks the untrimmed text, so "   " passes here, trims to "" below, fails parsing
        // and shows the same toast.
        if (TextUtils.isEmpty(amountEdit.getText().toString())) {
            ((Base) getActivity()).showToast(R.string.INPUT_DH_JE);
            return;
        }
        float amount;
        try {
            amount = Float.parseFloat(amountEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            ((Base) getActivity()).showToast(R.string.INPUT_DH_JE);
            return;
        }
        // Checks run in order: missing, unparsable, not positive, above balance. With balance
        // "50", input "60" stops at out_of_sum and input "0" stops at amout_must_big_0.
        if (amount <= 0) {
            ((Base) getActivity()).showToast(R.string.amout_must_big_0);
            return;
        }
        // The balance string is parsed again on every click and compared as a float.
        if (amount > Float.valueOf(shop.getDqyjye())) {
            ((Base) getActivity()).showToast(R.string.out_of_sum);
            return;
        }
        // The trimmed text is sent, not the parsed float, so " 12.50 " goes out as "12.50".
        // Nothing is sent when the dialog reports ok as false.
        new ConfirmDialog(getActivity(), getString(R.string.QRDH), new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm(boolean ok, Bundle bundle) {
                if (ok) {
                    ((Base) getActivity()).sendRequest(new WithdrawRequest(amountEdit.getText().toString().trim(), shop.getId()));
                }
            }
        }, true).show();
    }

    /**
     * Tx calls this once the withdrawal response has parsed, and it swaps this form for the record
     * list.
     */
    public void onSubmitSuccess(Request request, String responseString) throws Exception {
        ((Tx) getActivity()).showRecordFragment();
    }

    public void onSubmitError(Request request, Throwable error) {

    }
}

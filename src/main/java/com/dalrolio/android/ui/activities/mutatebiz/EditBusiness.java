package com.dalrolio.android.ui.activities.mutatebiz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.BusinessUpdateRequest;
import com.dalrolio.android.appdata.webrequests.ResultApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.activities.mutatebiz.hourseditorv2.ActivityHoursEditor;

/**
 * Edits a business's details: its name, phone, web site, menu and whether it has closed (its
 * hours have their own editor, {@link ActivityHoursEditor}). The
 * fields start from the business; "Save" sends the changed ones ({@link BusinessUpdateRequest}),
 * and the business as the API then gives it is the screen's result.
 */
public class EditBusiness extends YelpActivity
        implements ResultApiRequest.ResultCallback<Pair<String, YelpBusiness>> {

    static final String EXTRA_BUSINESS = "business";

    private YelpBusiness mBusiness;
    private TextView mName;
    private TextView mPhone;
    private TextView mUrl;
    private TextView mMenuUrl;
    private CheckBox mClosed;
    private BusinessUpdateRequest mRequest;

    public static Intent intentToEdit(Context context, YelpBusiness business) {
        Intent intent = new Intent(context, EditBusiness.class);
        intent.putExtra(EXTRA_BUSINESS, business);
        return intent;
    }

    /** The business as the API gave it back, from the screen's result. */
    public static YelpBusiness getBusiness(Intent data) {
        return data.getParcelableExtra(EXTRA_BUSINESS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_business);
        mBusiness = getBusiness(getIntent());
        mName = (TextView) findViewById(R.id.business_name);
        mPhone = (TextView) findViewById(R.id.business_phone);
        mUrl = (TextView) findViewById(R.id.business_url);
        mMenuUrl = (TextView) findViewById(R.id.business_menu_url);
        mClosed = (CheckBox) findViewById(R.id.business_closed);
        if (savedInstanceState == null) {
            mName.setText(mBusiness.getName());
            mPhone.setText(mBusiness.getLocalizedPhone());
            mUrl.setText(mBusiness.getUrl());
            mMenuUrl.setText(mBusiness.getMenuUrl());
            mClosed.setChecked(mBusiness.isClosed());
        }
        findViewById(R.id.edit_business_hours).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ActivityHoursEditor.createIntent(v.getContext(), mBusiness.getId()));
            }
        });
        findViewById(R.id.submit_business_changes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /** Sends the fields that differ from the business; a business needs its name. */
    void save() {
        if (TextUtils.isEmpty(mName.getText().toString().trim())) {
            mName.setError(getText(R.string.business_name_required));
            return;
        }
        mRequest = new BusinessUpdateRequest(AppData.instance().getHttpClient(), this, mBusiness, mClosed.isChecked());
        mRequest.setName(mName.getText().toString());
        mRequest.setPhone(mPhone.getText().toString());
        mRequest.setUrl(mUrl.getText().toString());
        mRequest.setMenuUrl(mMenuUrl.getText().toString());
        showLoadingDialog(mRequest, R.string.saving_business);
        mRequest.execute();
    }

    @Override
    public void onSuccess(ResultApiRequest<Pair<String, YelpBusiness>> request, Pair<String, YelpBusiness> result) {
        hideLoadingDialog();
        Toast.makeText(this, TextUtils.isEmpty(result.first) ? getText(R.string.business_changes_sent) : result.first,
                Toast.LENGTH_LONG).show();
        Intent data = new Intent();
        data.putExtra(EXTRA_BUSINESS, result.second);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
        hideLoadingDialog();
        showInfoDialog(e.getMessage(this));
    }
}

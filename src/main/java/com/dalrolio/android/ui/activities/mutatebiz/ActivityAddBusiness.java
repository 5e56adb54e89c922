package com.dalrolio.android.ui.activities.mutatebiz;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.BusinessAddRequest;
import com.dalrolio.android.appdata.webrequests.ResultApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.serializable.Category;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.support.YelpActivity;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Adds a business the app doesn't know: its name, address (typed and placed on the map,
 * {@link AddAddress}), phone, web site and categories (the ones it was opened with; the one picked,
 * {@link ActivityPickCategory}, comes first). A business needs a name and an address; "Add" sends it
 * ({@link BusinessAddRequest}), and the business the API gives back is the screen's result.
 */
public class ActivityAddBusiness extends YelpActivity
        implements ResultApiRequest.ResultCallback<Pair<String, YelpBusiness>> {

    static final String EXTRA_CATEGORIES = "categories";
    static final String EXTRA_COUNTRY = "business_country";
    static final String EXTRA_BUSINESS = "business";
    private static final int REQUEST_CATEGORY = 1;
    private static final int REQUEST_ADDRESS = 2;
    private static final String STATE_ADDRESS = "address";
    private static final String STATE_ADDRESS_TEXT = "address_text";

    private TextView mName;
    private TextView mPhone;
    private TextView mUrl;
    private TextView mAddressText;
    private TextView mCategoriesText;
    private Address mAddress;
    private ArrayList<Category> mCategories;

    /** The form, with the categories and the country (its ISO code, or null) already chosen. */
    public static Intent createIntent(Context context, ArrayList<Category> categories, String country) {
        Intent intent = new Intent(context, ActivityAddBusiness.class);
        intent.putParcelableArrayListExtra(EXTRA_CATEGORIES, categories);
        intent.putExtra(EXTRA_COUNTRY, country);
        return intent;
    }

    /** The business added, from the screen's result. */
    public static YelpBusiness getBusiness(Intent data) {
        return data.getParcelableExtra(EXTRA_BUSINESS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_business);
        mName = (TextView) findViewById(R.id.business_name);
        mPhone = (TextView) findViewById(R.id.business_phone);
        mUrl = (TextView) findViewById(R.id.business_url);
        mAddressText = (TextView) findViewById(R.id.business_address);
        mCategoriesText = (TextView) findViewById(R.id.business_categories);
        if (savedInstanceState != null) {
            mCategories = savedInstanceState.getParcelableArrayList(EXTRA_CATEGORIES);
        } else {
            mCategories = getIntent().getParcelableArrayListExtra(EXTRA_CATEGORIES);
        }
        if (mCategories == null) {
            mCategories = new ArrayList<Category>();
        }
        showCategories();
        mAddressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(AddAddress.getIntent(v.getContext(), mAddress, mName.getText()), REQUEST_ADDRESS);
            }
        });
        mCategoriesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(ActivityPickCategory.newIntent(v.getContext(), null, mCategories), REQUEST_CATEGORY);
            }
        });
        findViewById(R.id.submit_business).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add();
            }
        });
        String country = getIntent().getStringExtra(EXTRA_COUNTRY);
        if (savedInstanceState == null && !TextUtils.isEmpty(country)) {
            mAddress = new Address(new Locale(Locale.getDefault().getLanguage(), country));
            mAddress.setCountryCode(country);
        } else if (savedInstanceState != null) {
            mAddress = savedInstanceState.getParcelable(STATE_ADDRESS);
            mAddressText.setText(savedInstanceState.getCharSequence(STATE_ADDRESS_TEXT));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_ADDRESS, mAddress);
        outState.putCharSequence(STATE_ADDRESS_TEXT, mAddressText.getText());
        outState.putParcelableArrayList(EXTRA_CATEGORIES, mCategories);
    }

    private void showCategories() {
        StringBuilder text = new StringBuilder();
        for (Category category : mCategories) {
            text.append(text.length() == 0 ? "" : ", ").append(category.getName());
        }
        mCategoriesText.setText(text);
    }

    /** Sends the business; one without a name or an address is refused on the screen. */
    void add() {
        if (TextUtils.isEmpty(mName.getText().toString().trim())) {
            mName.setError(getText(R.string.business_name_required));
            return;
        }
        if (mAddress == null || TextUtils.isEmpty(mAddress.getLocality())) {
            mAddressText.setError(getText(R.string.business_address_required));
            return;
        }
        BusinessAddRequest request = new BusinessAddRequest(AppData.instance().getHttpClient(), this, mName.getText(),
                mAddress, !(mAddress.hasLatitude() && mAddress.hasLongitude()));
        request.setPhone(mPhone.getText());
        request.setUrl(mUrl.getText());
        request.setCategories(mCategories);
        showLoadingDialog(request, R.string.adding_business);
        request.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_ADDRESS) {
            mAddress = AddAddress.getAddress(data);
            mAddressText.setText(AddressUtils.formatAddressByAddressLines(", ", mAddress));
            mAddressText.setError(null);
        } else if (requestCode == REQUEST_CATEGORY) {
            Category picked = ActivityPickCategoryBase.getCategory(data);
            mCategories.remove(picked);
            mCategories.add(0, picked);
            showCategories();
        }
    }

    @Override
    public void onSuccess(ResultApiRequest<Pair<String, YelpBusiness>> request, Pair<String, YelpBusiness> result) {
        hideLoadingDialog();
        Toast.makeText(this, TextUtils.isEmpty(result.first) ? getText(R.string.business_added) : result.first,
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

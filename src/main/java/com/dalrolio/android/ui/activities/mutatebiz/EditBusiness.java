package com.dalrolio.android.ui.activities.mutatebiz;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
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
import com.dalrolio.android.serializable.Category;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.activities.mutatebiz.hourseditorv2.ActivityHoursEditor;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits a business's details: its name, phone, web site, menu and whether it has closed (its
 * hours have their own editor, {@link ActivityHoursEditor}); its category is picked among its own and
 * the ones they stand under, or searched for ({@link ActivityPickCategory}: the one picked becomes its first), its
 * address typed and placed on the map ({@link AddAddress}, then {@link MoveBusinessPlacement}). The
 * fields start from the business; "Save" sends the changed ones ({@link BusinessUpdateRequest}),
 * and the business as the API then gives it is the screen's result.
 */
public class EditBusiness extends YelpActivity
        implements ResultApiRequest.ResultCallback<Pair<String, YelpBusiness>> {

    static final String EXTRA_BUSINESS = "business";
    private static final int REQUEST_CATEGORY = 1;
    private static final int REQUEST_ADDRESS = 2;
    private static final String STATE_CATEGORIES = "categories";
    private static final String STATE_ADDRESS = "address";

    private YelpBusiness mBusiness;
    private TextView mName;
    private TextView mPhone;
    private TextView mUrl;
    private TextView mMenuUrl;
    private CheckBox mClosed;
    private BusinessUpdateRequest mRequest;
    private TextView mCategoriesText;
    /** The categories as picked here; null while none was picked. */
    private ArrayList<Category> mCategories;
    private TextView mAddressText;
    /** The address as edited here; null while it was not. */
    private Address mAddress;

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
        } else {
            mCategories = savedInstanceState.getParcelableArrayList(STATE_CATEGORIES);
            mAddress = savedInstanceState.getParcelable(STATE_ADDRESS);
        }
        findViewById(R.id.edit_business_hours).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ActivityHoursEditor.createIntent(v.getContext(), mBusiness.getId()));
            }
        });
        mCategoriesText = (TextView) findViewById(R.id.business_categories);
        mCategoriesText.setText(mCategories != null ? formatCategories(mCategories) : mBusiness.getCategoriesText(null));
        mCategoriesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(ActivityPickCategory.newIntent(v.getContext(), null, getAvailableCategories())
                        .putExtra(ActivityPickCategoryBase.EXTRA_SEARCHABLE, true), REQUEST_CATEGORY);
            }
        });
        mAddressText = (TextView) findViewById(R.id.business_address);
        mAddressText.setText(AddressUtils.formatAddressByAddressLines(", ", mAddress != null ? mAddress : mBusiness.getAddress()));
        mAddressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Address address = mAddress;
                if (address == null) {
                    // The address screen reads and gives back the street's lines followed by the city's.
                    address = mBusiness.getAddress();
                    address.setAddressLine(address.getMaxAddressLineIndex() + 1, address.getLocality());
                }
                startActivityForResult(AddAddress.getIntent(v.getContext(), address, mName.getText()), REQUEST_ADDRESS);
            }
        });
        findViewById(R.id.submit_business_changes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(STATE_CATEGORIES, mCategories);
        outState.putParcelable(STATE_ADDRESS, mAddress);
    }

    private static CharSequence formatCategories(List<Category> categories) {
        StringBuilder text = new StringBuilder();
        for (Category category : categories) {
            text.append(text.length() == 0 ? "" : ", ").append(category.getName());
        }
        return text;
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
        if (mCategories != null) {
            mRequest.setCategories(mCategories);
        }
        if (mAddress != null) {
            // An address not placed on the map is placed by the API.
            mRequest.setAddress(mAddress, !(mAddress.hasLatitude() && mAddress.hasLongitude()));
        }
        showLoadingDialog(mRequest, R.string.saving_business);
        mRequest.execute();
    }

    /** The business's categories, then the ones they stand under. */
    private List<Category> getBusinessCategories() {
        List<Category> categories = new ArrayList<Category>();
        if (mBusiness.getCategories() != null) {
            for (YelpBusiness.BusinessCategory category : mBusiness.getCategories()) {
                categories.add(new Category(category.title, category.alias, 0));
            }
        }
        return categories;
    }

    private List<Category> getAvailableCategories() {
        List<Category> available = new ArrayList<Category>(mCategories != null ? mCategories : getBusinessCategories());
        for (Category category : new ArrayList<Category>(available)) {
            for (Category parent : getAppData().getCategoryDao().getParents(category)) {
                if (!available.contains(parent)) {
                    available.add(parent);
                }
            }
        }
        return available;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CATEGORY && resultCode == RESULT_OK) {
            Category picked = ActivityPickCategoryBase.getCategory(data);
            ArrayList<Category> categories = new ArrayList<Category>();
            categories.add(picked);
            for (Category category : mCategories != null ? mCategories : getBusinessCategories()) {
                if (!category.equals(picked)) {
                    categories.add(category);
                }
            }
            mCategories = categories;
            StringBuilder text = new StringBuilder();
            for (Category category : categories) {
                text.append(text.length() == 0 ? "" : ", ").append(category.getName());
            }
            mCategoriesText.setText(text);
        } else if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_OK) {
            mAddress = AddAddress.getAddress(data);
            mAddressText.setText(AddressUtils.formatAddressByAddressLines(", ", mAddress));
        }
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

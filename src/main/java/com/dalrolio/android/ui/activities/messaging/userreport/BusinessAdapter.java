package com.dalrolio.android.ui.activities.messaging.userreport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.model.messaging.app.DidYouMeanAdapter;
import com.dalrolio.android.model.messaging.app.HiredProReportItem;
import com.dalrolio.android.model.messaging.app.ProjectDetail;
import com.dalrolio.android.model.messaging.app.ReportTypeItem;
import com.dalrolio.android.model.network.v2.ProjectBusiness;
import com.dalrolio.android.model.network.v2.Report;
import com.dalrolio.android.resources.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The user report's choices: one row per business of the project (the user hired it), then a row
 * for having hired someone else. A tapped row is reported with the ids of all the project's
 * businesses.
 */
public class BusinessAdapter extends RecyclerView.Adapter<BusinessAdapter.RowHolder> {
    private final Context context;
    private final List<DidYouMeanAdapter> items = new ArrayList<>();
    private final String[] businessIds;
    final ProjectDetail projectDetails;

    public BusinessAdapter(Context context, List<ProjectBusiness> businesses, ProjectDetail projectDetails) {
        this.context = context;
        this.projectDetails = projectDetails;
        businessIds = new String[businesses.size()];
        for (int i = 0; i < businesses.size(); i++) {
            items.add(new HiredProReportItem(businesses.get(i)));
            businessIds[i] = businesses.get(i).getId();
        }
        items.add(new ReportTypeItem(Report.ReportType.HIRED_ANOTHER_PRO, context.getString(R.string.hired_someone_else)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(context).inflate(R.layout.pablo_biz_reporting_view, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        DidYouMeanAdapter item = items.get(position);
        holder.textView.setText(item instanceof HiredProReportItem
                ? ((HiredProReportItem) item).business.getName() : ((ReportTypeItem) item).text);
    }

    final class RowHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        RowHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.textView);
            view.setOnClickListener(v -> {
                if (context instanceof ActivityUserReport && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    ((ActivityUserReport) context).submitReport(items.get(getAdapterPosition()), businessIds.clone());
                }
            });
        }
    }
}

/*
 * Hosts the report flow for one project. It reads the project id from the intent extras, shows the
 * project name as the title (empty if loading fails), and adds a ReportFragment unless one is
 * already there. submitReport turns the picked item and reasons into Report objects and posts them
 * on an I/O thread. Success swaps in ReportDoneFragment, and failure shows a snackbar. The post
 * subscriptions are collected in a CompositeDisposable that is cleared in onDestroy.
 */
package com.dalrolio.android.ui.activities.messaging.userreport;

import android.os.Bundle;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.messaging.app.DidYouMeanAdapter;
import com.dalrolio.android.model.messaging.app.HiredProReportItem;
import com.dalrolio.android.model.messaging.app.ProjectDetail;
import com.dalrolio.android.model.messaging.app.ReportTypeItem;
import com.dalrolio.android.model.network.v2.ProjectBusiness;
import com.dalrolio.android.model.network.v2.Report;
import com.dalrolio.android.model.network.v2.ReportRequest;
import com.dalrolio.android.resources.R;
import com.dalrolio.android.styleguide.widgets.YelpSnackbar;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.util.YelpLog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ActivityUserReport extends YelpActivity {
	public static String REPORT_ACTIVITY_NAME = "com.dalrolio.android.ui.activities.messaging.userreport.ActivityUserReport";

	ReportFragment reportFragment;
	String projectId;
	private final CompositeDisposable reportDisposables = new CompositeDisposable();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_report);

		projectId = getIntent().getExtras().getString("project_id");

		getSubscriptionManager().subscribe(AppData.getInstance().getDataRepository().getProject(projectId), new DisposableSingleObserver<ProjectDetail>() {
			public final void onSuccess(ProjectDetail projectDetail) {
				setTitle(projectDetail.project.name);
			}

			public final void onError(Throwable e) {
				setTitle("");
			}
		});

		// Checking first avoids adding a second fragment when the activity is recreated and the
		// fragment manager has restored the old one.
		reportFragment = (ReportFragment) getSupportFragmentManager().findFragmentById(R.id.report_fragment_container);
		if (reportFragment == null) {
			reportFragment = ReportFragment.newInstance(projectId);
			getSupportFragmentManager().beginTransaction().replace(R.id.report_fragment_container, reportFragment).commit();
		}
	}

	public final void submitReport(DidYouMeanAdapter reportItem, String[] reportReason) {
		Report[] reports = null;
		// The hired business's id is dropped from the reasons, the rest become a HIRED_ANOTHER_PRO
		// report, and a separate HIRED report carries that id. For example, reasons {a, b, c} with
		// business b give {a, c} and {b}. The array is sized length - 1, so reportReason must
		// contain the id exactly once.
		if (reportItem instanceof HiredProReportItem) {
			ProjectBusiness reportedBiz = ((HiredProReportItem) reportItem).business;
			String[] reasons = new String[reportReason.length - 1];
			int i = 0;
			for (String reason : reportReason) {
				if (!reason.equals(reportedBiz.getId())) {
					reasons[i] = reason;
					i++;
				}
			}
			reports = new Report[] {
					new Report(Report.ReportType.HIRED_ANOTHER_PRO, reasons),
					new Report(Report.ReportType.HIRED, new String[] { reportedBiz.getId() })
			};
		} else if (reportItem instanceof ReportTypeItem) {
			ReportTypeItem currentRequestBiz = (ReportTypeItem) reportItem;
			reports = new Report[] { new Report(currentRequestBiz.reportType, reportReason) };
		} else {
			YelpLog.e(REPORT_ACTIVITY_NAME, "Unknown ReportItem tag found in transitionToDone method.");
		}

		// The request runs on an I/O thread and its callbacks arrive on the main thread.
		Completable observable = AppData.getInstance().getDataRepository().postReport(projectId, new ReportRequest(reports))
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeOn(Schedulers.io());
		observable.subscribe(new CompletableObserver() {
			@Override
			public final void onSubscribe(Disposable d) {
				reportDisposables.add(d);
			}

			@Override
			public final void onComplete() {
				getSupportFragmentManager().beginTransaction()
					.replace(R.id.report_fragment_container, new ReportDoneFragment())
					.commitAllowingStateLoss();
			}

			@Override
			public final void onError(Throwable e) {
				YelpLog.e("ActivityUserReport", "Failed to post report to server.");
				YelpSnackbar.make(ActivityUserReport.this.findViewById(R.id.report_fragment_container), R.string.report_post_error).show();
			}
		});
	}

	@Override
	public void onDestroy() {
		// Disposes any post still running, so its callbacks don't touch a destroyed activity.
		reportDisposables.clear();
		super.onDestroy();
	}

	@Override
	public Iri getIri() {
		return null;
	}
}

/*
 * Lists the jobs of one job category, given as the "jobId" intent extra, and lets the worker
 * narrow them with four filter headers: work type, settlement, start time and rank. Tapping a
 * header opens its panel inside a shared frame and marks it in filterExpanded. Choosing an option
 * stores a value in filters, starts a fresh request from index 0 and closes the panels.
 * requestJobs sends the filters, the location and the city with a page size of 10 to
 * JobPageCallback, tagged msgRefresh or msgLoadMore. showJobs rebuilds the list for a first page
 * and appendJobs adds further pages, while contentOffset tracks where the next page starts and
 * panelState decides what Back does.
 */
package com.lansalix.worker.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lansalix.core.util.JsonUtils;
import com.lansalix.core.util.PrefsUtils;
import com.lansalix.core.util.ResourceUtil;
import com.lansalix.map.LocationHelper;
import com.lansalix.worker.R;
import com.lansalix.worker.adapter.JobListAdapter;
import com.lansalix.worker.adapter.ShowJobsAdapter;
import com.lansalix.worker.common.BaseActivity;
import com.lansalix.worker.common.NetworkHttp;
import com.lansalix.worker.widget.DateView;
import com.lansalix.worker.widget.ZHBListView;
import com.lansalix.worker.widget.pulltorefresh.PullToRefreshLayout;
import com.lansalix.worker.widget.pulltorefresh.PullToRefreshListener;

import org.json.JSONArray;

/**
 * 工人展示活
 */
public class WShowJobsActivity extends BaseActivity implements View.OnClickListener,
        PullToRefreshListener {
    private LinearLayout workTypeLayout;// 工种筛选
    private LinearLayout settlementLayout;// 结算方式筛选
    private LinearLayout startTimeLayout;// 活的开工时间
    private LinearLayout rankLayout;// 活的排序方式筛选
    private FrameLayout filterFrame;
    private LinearLayout workTypePanel;// 工种
    private LinearLayout settlementPanel;// 结算方式
    private LinearLayout startTimePanel;// 开工时间
    private TextView startTimeOkText;
    private LinearLayout rankPanel;
    private ZHBListView jobList;
    TextView workTypeText;
    private TextView allJobsText;
    private TextView allSettlementText;
    private TextView daySettlementText;
    private TextView weekSettlementText;
    private TextView monthSettlementText;
    private TextView projectSettlementText;
    private TextView defaultRankText;
    private TextView distanceRankText;
    private TextView salaryRankText;
    private TextView creditRankText;
    private TextView watchlistRankText;
    ListView workTypeList;
    ShowJobsAdapter workTypeAdapter;
    private DateView startDateView;
    private TextView settlementText;// 结算方式筛选文字
    private TextView startTimeText;// 开工时间筛选文字
    private TextView rankText;// 排序方式筛选文字
    /**
     * Category id read from the intent, -1 when the extra is absent. It picks the screen title and
     * is sent as jobId whenever no work type is chosen.
     */
    private long jobId = 0;
    /**
     * Holds the last child-job (work-type) response; JobsHandler sets workTypes to the same
     * array.
     */
    JSONArray childJobs = new JSONArray();
    JSONArray workTypes = new JSONArray();
    /**
     * Filter values sent with each job request. [0] is work type: 0 means all, otherwise the
     * chosen work type's id. [1] is settlement (0 all, 1 day, 2 week, 3 month, 4 project). [3]
     * is rank (0 default, 1 distance, 2 salary, 3 credit, 4 watchlist). Start time is read from
     * startDateView instead.
     */
    int[] filters = {
            0, 0, 0, 0
    };
    /**
     * One open flag per filter header, in the order work type, settlement, start time, rank;
     * header number n in updateFilterItem uses slot n - 1. After expandFilters at most one slot is
     * 1, and resetFilters clears all four.
     */
    private int[] filterExpanded = {
            0, 0, 0, 0
    };
    /**
     * 1 while a filter panel has been opened through expandFilters, 0 after resetFilters; Back
     * reads it to choose between closing the panels and finishing.
     */
    private int panelState = 0;
    /**
     * The last page of jobs received. Rows of the work-type panel are in workTypes, which
     * workTypeList positions index into.
     */
    JSONArray lastPage = new JSONArray();
    WShowJobsActivity activity;
    PullToRefreshLayout refreshLayout;
    JSONArray jobs = new JSONArray();
    JobListAdapter jobListAdapter;

    /**
     * Both codes are passed to JobPageCallback, so a reply can be told apart as a first page or a
     * further page.
     */
    private final int msgRefresh = 0x0110;
    private final int msgLoadMore = 0x0111;

    /**
     * JobsHandler: 256 carries the work-type list, msgRefresh a refreshed page and msgLoadMore
     * a further page.
     */
    Handler handler = new JobsHandler(this);

    /**
     * Must run after setContentView. Any jobId other than 1, 2 or 3, including the -1 default,
     * gets the repair title. The activity handles clicks on the four headers and on every
     * settlement and rank option, while the work-type list, the start-time OK text and the job
     * rows use their own listener classes.
     */
    private void initViews() {
        initTopBar(R.id.top_bar);
        if (jobId == 1) {
            topBar.setTitle(R.string.show_job_construction);
        }
        else if (jobId == 2) {
            topBar.setTitle(R.string.show_job_decoration);
        }
        else if (jobId == 3) {
            topBar.setTitle(R.string.show_job_cleaner);
        }
        else {
            topBar.setTitle(R.string.show_job_repair);
        }
        workTypeLayout = (LinearLayout)findViewById(R.id.ll_worktype);
        settlementLayout = (LinearLayout)findViewById(R.id.ll_settlement);
        startTimeLayout = (LinearLayout)findViewById(R.id.ll_starttime);
        rankLayout = (LinearLayout)findViewById(R.id.ll_rank);
        workTypeText = (TextView)findViewById(R.id.tv_worktype);
        allJobsText = (TextView)findViewById(R.id.tv_job_all);
        settlementText = (TextView)findViewById(R.id.tv_settlement);
        startTimeText = (TextView)findViewById(R.id.tv_starttime);
        rankText = (TextView)findViewById(R.id.tv_rank);
        filterFrame = (FrameLayout)findViewById(R.id.fl_layout);
        rankPanel = (LinearLayout)findViewById(R.id.ly_rank);
        settlementPanel = (LinearLayout)findViewById(R.id.ly_settlement);
        startTimePanel = (LinearLayout)findViewById(R.id.ly_start_time);
        workTypePanel = (LinearLayout)findViewById(R.id.ly_worktype);
        jobList = (ZHBListView)findViewById(R.id.lv_jobs);
        jobList.setNoDataView(R.layout.layout_no_data);
        jobList.setLoadingView(R.layout.layout_loading);
        jobList.setFocusable(false);
        jobList.setOnItemClickListener(new JobItemClickListener(this));
        workTypeList = (ListView)findViewById(R.id.lv_work_type);
        startDateView = (DateView)findViewById(R.id.dv_start_time);
        startTimeOkText = (TextView)findViewById(R.id.tv_start_time_ok);
        startTimeOkText.setOnClickListener(new RefreshClickListener(this));
        workTypeList.setOnItemClickListener(new FilterItemClickListener(this));

        refreshLayout = (PullToRefreshLayout)findViewById(R.id.refresh_view);
        refreshLayout.setOnRefreshListener(this);
        // settlementPanel
        allSettlementText = (TextView)findViewById(R.id.tv_all);
        daySettlementText = (TextView)findViewById(R.id.tv_day);
        weekSettlementText = (TextView)findViewById(R.id.tv_week);
        monthSettlementText = (TextView)findViewById(R.id.tv_month);
        projectSettlementText = (TextView)findViewById(R.id.tv_project);
        // rankPanel
        defaultRankText = (TextView)findViewById(R.id.tv_default);
        distanceRankText = (TextView)findViewById(R.id.tv_distance);
        salaryRankText = (TextView)findViewById(R.id.tv_salary);
        creditRankText = (TextView)findViewById(R.id.tv_credit);
        watchlistRankText = (TextView)findViewById(R.id.tv_watchlist);

        allJobsText.setOnClickListener(this);
        defaultRankText.setOnClickListener(this);
        distanceRankText.setOnClickListener(this);
        salaryRankText.setOnClickListener(this);
        creditRankText.setOnClickListener(this);
        watchlistRankText.setOnClickListener(this);

        allSettlementText.setOnClickListener(this);
        daySettlementText.setOnClickListener(this);
        weekSettlementText.setOnClickListener(this);
        monthSettlementText.setOnClickListener(this);
        projectSettlementText.setOnClickListener(this);

        workTypeLayout.setOnClickListener(this);
        settlementLayout.setOnClickListener(this);
        startTimeLayout.setOnClickListener(this);
        rankLayout.setOnClickListener(this);

    }

    /*
     * 活列表 提示只是这个界面搜索用的 获取展示的活
     */

    private void requestJobs(final int msgWhat, final long workType, long settlementWay,
            String startTimes, long orderBy) {
        // workType 0 falls back to the screen's jobId, so "all work types" still stays inside the
        // category. startIndex is contentOffset and querySize is fixed at 10. The city comes from
        // the saved "current_location" preference, with a string resource as its default.
        Bundle bundle = new Bundle();
        // refreshJobs resets contentOffset to 0, so the first load-more after a refresh moves it
        // past the rows already in jobs. Example: 10 jobs shown and offset 0 gives startIndex 10.
        // appendJobs then adds 10 new rows, making 20, and the next load-more sends 20 unchanged.
        if (msgWhat == msgLoadMore && contentOffset == 0) {
            contentOffset += jobs.length();
        }
        bundle.putString("m", "getLocalMessageByParams");
        bundle.putString("userType", String.valueOf(1));
        bundle.putString("jobId", String.valueOf(workType == 0 ? jobId : workType));
        bundle.putString("settlementWay", String.valueOf(settlementWay));
        bundle.putString("startTimes", startTimes);
        bundle.putString("orderBy", String.valueOf(orderBy));
        bundle.putString("latitude", String.valueOf(LocationHelper.getLatitude()));
        bundle.putString("longitude", String.valueOf(LocationHelper.getLongitude()));
        bundle
                .putString("city", PrefsUtils.getString(activity, "current_location",
                        ResourceUtil.getString(activity, R.string.zhengzhou)));
        bundle.putString("startIndex", String.valueOf(contentOffset));
        bundle.putString("querySize", String.valueOf(10));
        NetworkHttp.requestBundle(bundle, new JobPageCallback(this, msgWhat));
    }

    /* 获取子兼职 */
    private void requestChildJobs(long jobId) {
        // Fetches the child jobs of the given category for JobsCallback. Called from onStart, so
        // it runs again each time the screen starts.
        Bundle bundle = new Bundle();
        bundle.putString("m", "getChildJobs");
        bundle.putString("userType", String.valueOf(1));
        bundle.putString("jobId", String.valueOf(jobId));
        NetworkHttp.requestBundle(bundle, new JobsCallback(this));
    }

    /* 分页加载adapter */
    void appendJobs(JSONArray dataArray) {
        // Advances the offset by the rows received, so an empty page leaves it unchanged and the
        // next load-more asks for the same index again. The list gets a new adapter over the
        // concatenated array rather than an update of the old one, and finishLoadMore ends the
        // pull-up state.
        contentOffset += dataArray.length();
        jobs = JsonUtils.concat(jobs, dataArray);
        jobListAdapter = new JobListAdapter(jobs, activity);
        jobListAdapter.setListener(new ShowJobsLoadMoreItemListener(this));
        jobList.setAdapter(jobListAdapter);
        jobList.setFocusable(false);
        jobListAdapter.notifyDataSetChanged();
        jobList.invalidate();
        refreshLayout.finishLoadMore(0);
    }

    /* 刷新或加载更多活 */
    private void loadJobs(boolean refresh) {
        // A refresh restarts from index 0 through refreshJobs. Otherwise the next page is
        // requested with the current filters and the date string from startDateView; filters[2] is
        // never sent.
        if (refresh) {
            refreshJobs();
        }
        else {
            requestJobs(msgLoadMore, filters[0], filters[1], startDateView.getDateString(),
                    filters[3]);
        }

    }

    private void updateFilterItem(boolean expand, int index, LinearLayout filterLayout,
            TextView filterText) {
        // index is the 1-based header number; 0 or less does nothing. Expanding also shows that
        // header's panel, while collapsing only restores the header's look and leaves panel
        // visibility to other calls.
        if (index > 0) {
            if (expand) {
                setPanelVisibility(index);
                filterExpanded[index - 1] = 1;
                filterLayout.setBackgroundResource(R.drawable.bg_blank_active);
                filterText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources()
                        .getDrawable(R.drawable.up_arrow_right), null);
            }
            else {
                filterExpanded[index - 1] = 0;
                filterLayout.setBackgroundResource(R.drawable.bg_blank_selector);
                filterText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources()
                        .getDrawable(R.drawable.down_arrow_right), null);
            }
        }
    }

    private void expandFilters(boolean expandWorkType, boolean expandSettlement,
            boolean expandStartTime, boolean expandRank) {

        // All four headers are updated, so opening one collapses any other that was open. Only the
        // header passed true calls setPanelVisibility, which hides the other panels. panelState
        // becomes 1 even if all four flags are false.
        panelState = 1;
        updateFilterItem(expandWorkType, 1, workTypeLayout, workTypeText);
        updateFilterItem(expandSettlement, 2, settlementLayout, settlementText);
        updateFilterItem(expandStartTime, 3, startTimeLayout, startTimeText);
        updateFilterItem(expandRank, 4, rankLayout, rankText);
    }

    /**
     * With a panel open, Back only closes the panels and keeps the screen; otherwise it finishes
     * the activity.
     */
    private void handleBack(int panelstate) {
        if (panelstate == 1) {
            resetFilters();
        }
        else {
            panelState = 0;
            finish();
        }
    }

    /* 加载第一页 adapter */
    final void showJobs() {
        // Shows a first page with a fresh adapter over jobs and the refresh-side item listener,
        // then ends the pull-down state. Unlike appendJobs it does not change contentOffset.
        jobListAdapter = new JobListAdapter(jobs, activity);
        jobListAdapter.setListener(new ShowJobsRefreshItemListener(this));
        jobList.setAdapter(jobListAdapter);
        jobList.setFocusable(false);
        jobListAdapter.notifyDataSetChanged();
        jobList.invalidate();
        refreshLayout.finishRefresh(0);
    }

    /**
     * 0 hides the frame and all four panels. 1 to 4 show the frame with only the matching panel:
     * work type, settlement, start time, rank. Any other value shows the frame and leaves the
     * panels as they were.
     */
    private void setPanelVisibility(int panelIndex) {
        if (panelIndex == 0) {
            filterFrame.setVisibility(View.GONE);// 筛选面板
            rankPanel.setVisibility(View.GONE);// 排序
            workTypePanel.setVisibility(View.GONE);// 工种
            startTimePanel.setVisibility(View.GONE);// 开始时间
            settlementPanel.setVisibility(View.GONE);// 结算方式
        }
        else {
            filterFrame.setVisibility(View.VISIBLE);
            if (panelIndex == 1) {
                rankPanel.setVisibility(View.GONE);
                workTypePanel.setVisibility(View.VISIBLE);
                startTimePanel.setVisibility(View.GONE);
                settlementPanel.setVisibility(View.GONE);
            }
            else if (panelIndex == 2) {
                rankPanel.setVisibility(View.GONE);
                workTypePanel.setVisibility(View.GONE);
                startTimePanel.setVisibility(View.GONE);
                settlementPanel.setVisibility(View.VISIBLE);
            }
            else if (panelIndex == 3) {
                rankPanel.setVisibility(View.GONE);
                workTypePanel.setVisibility(View.GONE);
                startTimePanel.setVisibility(View.VISIBLE);
                settlementPanel.setVisibility(View.GONE);
            }
            else if (panelIndex == 4) {
                rankPanel.setVisibility(View.VISIBLE);
                workTypePanel.setVisibility(View.GONE);
                startTimePanel.setVisibility(View.GONE);
                settlementPanel.setVisibility(View.GONE);
            }

        }
    }

    final void refreshJobs() {
        // Paging restarts at index 0, and the reply is tagged msgRefresh so it is handled as a
        // first page.
        if (this.contentOffset != 0) {
            this.contentOffset = 0;
        }
        requestJobs(msgRefresh, filters[0], filters[1], startDateView.getDateString(), filters[3]);
    }

    /**
     * 重置筛选
     */
    final void resetFilters() {
        // Only closes the panels and returns every header to its collapsed look. The values in
        // filters and the header texts are kept, so later requests still use them.
        panelState = 0;
        setPanelVisibility(0);
        filterExpanded[0] = 0;
        filterExpanded[1] = 0;
        filterExpanded[2] = 0;
        filterExpanded[3] = 0;
        workTypeLayout.setBackgroundResource(R.drawable.bg_blank_selector);
        workTypeText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(
                R.drawable.down_arrow_right), null);
        settlementLayout.setBackgroundResource(R.drawable.bg_blank_selector);
        settlementText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources()
                .getDrawable(R.drawable.down_arrow_right), null);
        startTimeLayout.setBackgroundResource(R.drawable.bg_blank_selector);
        startTimeText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources()
                .getDrawable(R.drawable.down_arrow_right), null);
        rankLayout.setBackgroundResource(R.drawable.bg_blank_selector);
        rankText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(
                R.drawable.down_arrow_right), null);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        this.loadJobs(true);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        this.loadJobs(false);
    }

    @Override
    public void onClick(View v) {

        // An option tap sets one filter slot, relabels its header, requests from index 0 and
        // closes the panels. Example: tapping week stores 2 in filters[1], so settlementWay=2 is
        // sent. A header tap toggles: a closed header opens its panel, and an open one closes all
        // panels.
        switch (v.getId()) {
            case R.id.tv_all:
                filters[1] = 0;
                settlementText.setText(R.string.show_job_settlement);
                refreshJobs();
                resetFilters();
                break;
            case R.id.tv_project:
                filters[1] = 4;
                settlementText.setText(R.string.settlement_projects);
                refreshJobs();
                resetFilters();
                break;
            case R.id.tv_default:
                filters[3] = 0;
                rankText.setText(R.string.show_job_rank);
                refreshJobs();
                resetFilters();
                break;
            case R.id.tv_distance:
                filters[3] = 1;
                rankText.setText(R.string.rank_distance);
                refreshJobs();
                resetFilters();
                break;
            case R.id.tv_salary:
                filters[3] = 2;
                rankText.setText(R.string.rank_salary);
                refreshJobs();
                resetFilters();
                break;
            case R.id.tv_credit:
                filters[3] = 3;
                rankText.setText(R.string.rank_credit);
                refreshJobs();
                resetFilters();
                break;
            case R.id.tv_watchlist:
                filters[3] = 4;
                rankText.setText(R.string.rank_watchlist);
                refreshJobs();
                resetFilters();
                break;
            case R.id.tv_day:
                filters[1] = 1;
                settlementText.setText(R.string.settlement_day);
                refreshJobs();
                resetFilters();
                break;
            case R.id.tv_week:
                filters[1] = 2;
                settlementText.setText(R.string.settlement_week);
                refreshJobs();
                resetFilters();
                break;
            case R.id.tv_month:
                filters[1] = 3;
                settlementText.setText(R.string.settlement_month);
                refreshJobs();
                resetFilters();
                break;
            case R.id.tv_job_all:
                // With 0 here, requestJobs sends the category jobId instead of a work-type id.
                filters[0] = 0;
                workTypeText.setText(R.string.show_job_work_type);
                refreshJobs();
                resetFilters();
                break;
            case R.id.ll_worktype:
                if (filterExpanded[0] == 0) {
                    expandFilters(true, false, false, false);
                }
                else {
                    resetFilters();
                }
                break;
            case R.id.ll_settlement:
                if (filterExpanded[1] == 0) {
                    expandFilters(false, true, false, false);
                }
                else {
                    resetFilters();
                }
                break;
            case R.id.ll_starttime:
                if (filterExpanded[2] == 0) {
                    expandFilters(false, false, true, false);
                }
                else {
                    resetFilters();
                }
                break;
            case R.id.ll_rank:
                if (filterExpanded[3] == 0) {
                    expandFilters(false, false, false, true);
                }
                else {
                    resetFilters();
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.w_showjobs);
        // Read before initViews, which picks the title from it; a missing extra gives -1.
        jobId = getIntent().getLongExtra("jobId", -1);
        initViews();
        // Panels start hidden, and the first page is requested at once with every filter at 0.
        setPanelVisibility(0);
        requestJobs(msgRefresh, filters[0], filters[1], startDateView.getDateString(), filters[3]);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is consumed on key up and never passed to the superclass, so handleBack alone
        // decides between closing the panels and finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.handleBack(panelState);
            return true; // mean handled
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs after onCreate and again each time the activity restarts, so the child-job
        // list is fetched again each time.
        requestChildJobs(jobId);
    }

}

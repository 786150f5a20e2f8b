/*
 * Shows one category's news items in a paged XListView that supports pull-to-refresh and
 * load-more. onCreateView reads the category id and image from the arguments and the language from
 * shared preferences; geneItems then builds a getlistfromcat URL for pagenumber and starts a
 * NewsListTask. That task fetches and parses the JSON off the UI thread, and in onPostExecute it
 * appends the page to arr_news and binds a fresh NewsAdapter. The refresh and load-more callbacks
 * each wait one second, then advance pagenumber and fetch again. pagenumber, final_result and
 * pDialog are shared between the task and the callbacks.
 */
package com.midefen.currentinshort.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.midefen.currentinshort.R;
import com.midefen.currentinshort.constant.AppConstant;
import com.midefen.currentinshort.constant.Constant;
import com.midefen.currentinshort.constant.ServiceHandler;
import com.midefen.currentinshort.xlistview.XListView;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsFragment extends Fragment implements XListView.IXListViewListener {

    public Context context;

    public ImageView image_category;

    /**
     * Last request URL built by geneItems.
     */
    public String url;

    public LinearLayout linear_news_main;

    AdView mAdView;

    public String Category_id;
    private XListView mListView;
    private Handler mHandler;
    /**
     * Page requested by the next geneItems call; it starts at 1 and only ever increases.
     */
    int pagenumber = 1;

    /**
     * Holds the rows from every loaded page in order; it is recreated only in onCreateView, so
     * pages keep accumulating.
     */
    ArrayList<HashMap<String, String>> arr_news;
    NewsAdapter newsAdapter;

    public static LinearLayout view_ads;

    /**
     * -1 when the language_selection preference was never stored; it is sent as-is in the lang
     * parameter.
     */
    int language;

    ProgressDialog pDialog;

    /**
     * The "success" value of the last response that was parsed; null until a task reaches that
     * point.
     */
    String final_result;

    /**
     * Scroll position restored after each page rebinds the adapter.
     */
    int lastValueSize;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.all_news, container, false);

        // Relaxes StrictMode thread checks for the UI thread on SDK levels above Gingerbread.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        arr_news = new ArrayList<HashMap<String, String>>();

        Bundle args = getArguments();
        // getArguments must not be null here; a missing Category_Id becomes the text "null" when
        // it is concatenated into the URL.
        Category_id = args.getString("Category_Id");
        String Category_Image = args.getString("Category_Image");

        SharedPreferences sharedpreferences = getActivity().getSharedPreferences(AppConstant.MyPREFERENCES,
                Context.MODE_PRIVATE);
        language = sharedpreferences.getInt("language_selection",-1);

        image_category = view.findViewById(R.id.image_category);

        linear_news_main = view.findViewById(R.id.linear_news_main);

        mListView = view.findViewById(R.id.list_view);

        // Turns on the footer load-more and routes both refresh and load-more to this fragment.
        mListView.setPullLoadEnable(true);
        mListView.setXListViewListener(this);

        mHandler = new Handler();

        // Starting at page 1 is also what makes NewsListTask show its progress dialog.
        pagenumber=1;
        geneItems();

        // A non-empty image name is loaded from the server's category image folder; otherwise a
        // bundled image is used.
        if (Category_Image != null && !Category_Image.isEmpty()){
            Picasso.with(getActivity())
                    .load("http://news-portal.example/assets/news_cat_img/" + Category_Image)
                    .into(image_category);
        }else{
            image_category.setImageResource(R.mipmap.login_back);
        }
        return view;
    }

    private void geneItems() {
        // When offline, no task starts and pagenumber is left unchanged.
        if (Constant.isOnline(getActivity())) {

            // For example, language 2, category "7" and page 1 give the base URL followed by
            // getlistfromcat?lang=2&id=7&pageno=1&size=100.
            url = AppConstant.TAG_BaseUrl +"getlistfromcat?"+"lang="
                    + language + "&id=" + Category_id+"&pageno="+pagenumber +"&size=100";

            Log.e("url is final", url);

            NewsListTask f = new NewsListTask();
            f.execute(url);

        } else {
            Constant.CheckInternet(getActivity());
        }
    }

    /**
     * Ends the header and footer loading states once a refresh or load-more has been handled.
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime("刚刚");
    }

    @Override
    public void onRefresh() {
        // mHandler was created on the UI thread, so this runnable runs there after 1000 ms.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
                        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                        StrictMode.setThreadPolicy(policy);
                    }

                        // A refresh also moves on to the next page rather than reloading page 1.
                        pagenumber = pagenumber + 1;

                        geneItems();

                        // geneItems only starts the task, so the new page reaches the list later,
                        // when onPostExecute sets a new adapter.
                        newsAdapter.notifyDataSetChanged();

                        onLoad();

                    // The task has not finished yet at this point, so this reads the success value
                    // of an earlier response; any exception in the block, including one from a
                    // null final_result, leads to the catch below.
                    if (final_result.equals("0")){
                        Toast.makeText(getActivity(), "No News Found", Toast.LENGTH_SHORT).show();
                    }

                }catch (Exception e) {

                    onLoad();
                    Toast.makeText(getActivity(), "No more item found.", Toast.LENGTH_LONG).show();
                }
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
                        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                        StrictMode.setThreadPolicy(policy);
                    }

                        // Same page step as in onRefresh; both gestures load the next page.
                        pagenumber = pagenumber + 1;

                        geneItems();

                        newsAdapter.notifyDataSetChanged();

                        onLoad();
                    if (final_result.equals("0")){
                        Toast.makeText(getActivity(), "No News Found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                    onLoad();
                    Toast.makeText(getActivity(), "No more item found.", Toast.LENGTH_LONG).show();
                }
            }
        }, 1000);
    }

    /**
     * Fetches and parses one page; create a new instance for each request, because an AsyncTask
     * runs only once.
     */
    class NewsListTask extends AsyncTask<String, String, String> {

        // The page's items, handed to arr_news on the UI thread: the list's adapter reads arr_news there.
        ArrayList<HashMap<String, String>> page_items = new ArrayList<HashMap<String, String>>();

        @Override
        protected void onPreExecute() {
            // Only the first page blocks the screen; later pages load behind the list's footer.
            if (pagenumber == 1) {
                pDialog = new ProgressDialog(getActivity());
                // Showing progress dialog
                pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pDialog.setCancelable(false);
                pDialog.setMessage("Please wait");
                pDialog.show();
            }
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            ServiceHandler sh = new ServiceHandler();

            // Runs a GET on the worker thread; when it returns null, nothing is parsed and
            // page_items stays empty.
            String jsonStr = sh.makeServiceCall(params[0],
                    ServiceHandler.GET);

            if (jsonStr != null) {

                try {
                    JSONObject jsonObject=new JSONObject(jsonStr);

                    // A missing "success" or "response_data" key throws JSONException, which
                    // leaves this page without items.
                    final_result=jsonObject.getString("success");

                    JSONArray jsonArray=jsonObject.getJSONArray("response_data");

                    for (int j=0;j<jsonArray.length();j++)
                    {
                        JSONObject obj=jsonArray.getJSONObject(j);

                        // If one of these keys is missing, getString throws, and the items already
                        // added for this page are kept.
                        String description =obj.getString(AppConstant.TAG_GetListFromCat_Description);
                        String month =obj.getString(AppConstant.TAG_GetListFromCat_Month);
                        String date =obj.getString(AppConstant.TAG_GetListFromCat_Date);
                        Log.e("month","month");
                        HashMap<String, String> in = new HashMap<String, String>();
                        in.put(AppConstant.TAG_GetListFromCat_Description, description);
                        in.put(AppConstant.TAG_GetListFromCat_Month, month);
                        in.put(AppConstant.TAG_GetListFromCat_Date, date);

                        page_items.add(in);
                    }

                }catch (JSONException e) {
                    e.printStackTrace();


                }
            }

            // The result is not used; the page travels to onPostExecute through page_items.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // pDialog is created only for page 1; on later pages this finds the earlier, already
            // dismissed dialog.
            if (pDialog.isShowing())
                pDialog.dismiss();

            arr_news.addAll(page_items);

            // For example, if row 12 is the last one visible, selection goes back to row 11 after
            // the new adapter resets the scroll.
            lastValueSize=mListView.getLastVisiblePosition()-1;
            // Each page binds a new adapter over the same arr_news list, not a copy of it.
            newsAdapter = new NewsAdapter(getActivity(), arr_news);

            mListView.setAdapter(newsAdapter);
            mListView.setSelection(lastValueSize);
        }

    }
    public class NewsAdapter extends BaseAdapter {
        private Context context;
        ArrayList<HashMap<String, String>> array_list;

        /**
         * Keeps a reference to the caller's list, so later additions to it show up in getCount and
         * getView.
         */
        public NewsAdapter(Context c,
                           ArrayList<HashMap<String, String>> array_list) {
            context = c;
            this.array_list = array_list;
        }

        public int getCount() {
            return array_list.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int Position) {
            return 0;
        }

        @Override
        @SuppressWarnings("deprecation")
        public View getView(int position, View convert, ViewGroup parent) {

            View gv;
            // The row layout is chosen only when a view is inflated, so a recycled view keeps the
            // layout it was created with even if Mode_Selection changes.
            if (convert == null) {
                LayoutInflater lf = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                gv = new View(context);
                SharedPreferences shared_text_list = getActivity().getSharedPreferences(
                        AppConstant.MyPREFERENCES, Context.MODE_PRIVATE);
                String List_Selecion = (shared_text_list.getString("Mode_Selection", ""));

                // A Mode_Selection of "1" selects text_category_list; any other value, including
                // an absent one (""), selects the other layout.
                if (List_Selecion.equals("1")){
                    gv = lf.inflate(R.layout.text_category_list, null);
                }else{
                    gv = lf.inflate(R.layout.text_category_list_another, null);
                }
            } else {
                gv = convert;
            }

            // The views are looked up again on every call, since no holder is attached to the row.
            TextView text_month = gv.findViewById(R.id.text_month);
            TextView text_date = gv.findViewById(R.id.text_date);
            TextView text_description=gv.findViewById(R.id.text_description);

            String desc_url = array_list.get(position).get(AppConstant.TAG_GetListFromCat_Description);
            String month_url = array_list.get(position).get(AppConstant.TAG_GetListFromCat_Month);
            String date_url = array_list.get(position).get(AppConstant.TAG_GetListFromCat_Date);

            // The description is rendered as HTML; a null or empty one shows "No Title".
            if (desc_url != null && !desc_url.isEmpty()){
                text_description.setText(Html.fromHtml(desc_url));
            }else{
                text_description.setText("No Title");
            }

            // A missing month or date blanks the field, so a recycled row does not keep the
            // previous item's text.
            if (month_url != null && !month_url.isEmpty()){
                text_month.setText(""+month_url);
            }else{
                text_month.setText("");
            }

            if (date_url != null && !date_url.isEmpty()){
                text_date.setText(""+date_url);
            }else{
                text_date.setText("");
            }

            return gv;
        }

    }
}

/*
 * Shows a PDF inside the activity. On setup it builds a cache file name from today's date and an
 * id taken from the intent. If that file is already on external storage it is opened; otherwise it
 * is downloaded on a background thread. The thread reports back through downloadHandler with code
 * 0 for done and 2 for failure; the handler dismisses the progress dialog pd and then calls
 * openPDF or shows an error toast. The file field is shared by setup, the download thread and
 * openPDF, so it must be set before any download starts.
 */
package com.example.zhangliangbao.activity.webview;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.joanzapata.pdfview.PDFView;
import com.util.MLog;
import com.util.MStringUtils;
import com.util.MyToast;
import com.util.http.HttpClientHelper;
import com.util.view.MTitle;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class JsWebViewTitlePDFActivity extends BaseActivity {

    //下载url
    private String url;
    //页面标题
    private String titleName;
    private String flag;
    private PDFView pdfView;
    private MTitle mTitle;
    //FOFID
    private String fofId;
    private String riskLevel;
    private ProgressDialog pd;


    @Override
    protected void onDestroy() {
        // Dropping queued messages and nulling pd makes any later result from a still-running
        // download thread do nothing, because the handler returns early when pd is null.
        downloadHandler.removeCallbacksAndMessages(null);
        if (pd != null) {
            pd.dismiss();
            pd = null;
        }
        super.onDestroy();
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_web_view_titlepdf;
    }

    @Override
    protected void initPageView() {
        titleName = getIntent().getStringExtra("webview_name");
        url = getIntent().getStringExtra("webview_url");
        // The id read from the "flag" extra becomes part of the cached file name, so each id gets
        // its own file per day.
        fofId = getIntent().getStringExtra("flag");
        pdfView = (PDFView) findViewById(R.id.pdfView);

        mTitle = (MTitle) findViewById(R.id.title);
        mTitle.getTitleLeftImg(R.drawable.black_back);
        mTitle.getTitleMid().setTextColor(getResources().getColor(R.color.black));
        mTitle.setParentBgColorNoChenJin(mActivity, R.color.grayf3);
        mTitle.setGrayStyle();

        // The title text "banner" is kept off the title bar, and a null or empty name sets an
        // empty title.
        if (!"banner".equals(titleName)) {
            mTitle.setTitle(MStringUtils.isNullOrEmpty(titleName) ? "" : titleName);
        }
        MLog.e("webview", "title=" + titleName + ":::url=" + url);
        //pdf下载
        try {
            long time = System.currentTimeMillis();
            @SuppressLint("SimpleDateFormat") DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String day = formatter.format(time);
            File baseDir = Environment.getExternalStorageDirectory();
            // Example: with fofId "12" the file is named in the form yyyy-MM-dd12.pdf in the
            // external storage root. A new day gives a new name, so a file cached on an earlier
            // day is not reused.
            File target = new File(baseDir, day + fofId + ".pdf");
            // fofId comes from the intent, so a value containing path parts such as "/../" could
            // point outside baseDir. Such names are refused before any file is read or written.
            if (!isInsideDirectory(baseDir, target)) {
                throw new IOException("invalid pdf file name: " + target.getPath());
            }
            file = target;

            // A cached file skips the network, but openPDF still rejects it if it is 1000 bytes or
            // less.
            if (file.exists()) {
                openPDF();
            } else {
                downLoadPDF(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares canonical paths, so ".." segments are resolved before the prefix check.
     */
    private static boolean isInsideDirectory(File dir, File target) throws IOException {
        String base = dir.getCanonicalPath();
        // The trailing separator keeps a sibling path such as /sdX from passing as inside /sd by a
        // plain prefix match.
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return target.getCanonicalPath().startsWith(base);
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    /**
     * Set in initPageView before downLoadPDF or openPDF can run; both read it, including from the
     * download thread.
     */
    File file;

    //DownLoadUrl为pdf文件下载地址
    protected void downLoadPDF(final String DownLoadUrl) {

        //显示一个进度的对话
        pd = new ProgressDialog(this);
        pd.setMessage("正在下载更新……");
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER); // 圆形
        pd.show();
        // Cancelling the dialog only hides it. The thread keeps running, and the handler still
        // acts on its result because pd stays non-null.
        pd.setCancelable(true);

        new Thread() {    //下载pdf文件
            public void run() {
                HttpClient client = new DefaultHttpClient();
                // The given URL goes through HttpClientHelper.toServer before the request is made.
                HttpGet get = new HttpGet(HttpClientHelper.toServer(DownLoadUrl));
                HttpResponse response;
                InputStream input = null;
                FileOutputStream fos = null;
                try {
                    response = client.execute(get);
                    int status = response.getStatusLine().getStatusCode();
                    // Any reply outside 200–299 is treated as a failure, so an error page is not
                    // written as the PDF.
                    if (status < 200 || status >= 300) {
                        throw new IOException("pdf download status " + status);
                    }
                    HttpEntity entity = response.getEntity();
                    input = entity.getContent();

                    if (input != null) {
                        fos = new FileOutputStream(file);
                        byte[] buf = new byte[1024];
                        int ch = 0;
                        int curSize = 0;
                        // Copies in 1 KB chunks and logs the running total.
                        while ((ch = input.read(buf)) != -1) {
                            curSize += ch;
                            fos.write(buf, 0, ch);
                            MLog.e("pdf打开-下载长度：" + curSize);
                        }
                    }
                    //得到pdf文件后，对pdf文件在线浏览
                    fos.flush();
                    if (fos != null) {
                        fos.close();
                    }
                    // Message 0 is posted only after the file has been fully written and closed,
                    // so openPDF sees its final length.
                    downloadHandler.sendEmptyMessage(0);
                } catch (Exception e) {
                    MLog.e("pdf打开-异常：" + e.toString());
                    closeQuietly(fos);
                    // Deleting the partial file matters because initPageView treats any existing
                    // file as a finished download on the next visit.
                    file.delete();
                    downloadHandler.sendEmptyMessage(2);
                } finally {
                    closeQuietly(fos);
                    closeQuietly(input);
                    // Runs on both success and failure; each client serves a single request and is
                    // shut down here.
                    client.getConnectionManager().shutdown();
                }

            }
        }.start();
    }


    /**
     * 打开PDF文件
     */
    public void openPDF() {
        //加载pdf文件
        try {
            // Dismisses the dialog here as well, because openPDF is reached both from initPageView
            // and from the handler.
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
            MLog.e("pdf打开了-长度：" + file.length());

            // Files of 1000 bytes or less are treated as empty. They are deleted so the next visit
            // downloads again, and nothing is shown.
            if (file.length() <= 1000) {
                MLog.e("pdf文件空了");
                file.delete();
                return;
            }
            // Opens at page 1 with the minimap and swiping turned on.
            pdfView.fromFile(file)
                    .defaultPage(1)
                    .showMinimap(true)
                    .enableSwipe(true)
                    .load();

        } catch (Exception e) {
            e.toString();
            MLog.e("pdf打开-异常：" + e.toString());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MyToast.showMessage("pdf文件异常");
                }
            });
        }
    }

    /**
     * Same flow as downLoadPDF, but over HttpURLConnection with 60-second connect and read
     * timeouts. It uses the URL as given, writes to the caller's file and reports through the same
     * handler codes.
     */
    private void downloadUpdateFile(final String downloadUrl, final File saveFile)
            throws Exception {
        //显示一个进度的对话
        pd = new ProgressDialog(this);
        pd.setMessage("正在下载更新……");
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.show();
        pd.setCancelable(true);

        new Thread() {    //下载pdf文件
            public void run() {
                try {
                    URL url = new URL(downloadUrl);

                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(60 * 1000);
                    conn.setReadTimeout(60 * 1000);
                    InputStream is = conn.getInputStream();//获取输入流

                    FileOutputStream fos = new FileOutputStream(saveFile);//输出流
                    byte[] buf = new byte[1024];
                    int ch = 0;
                    int curSize = 0;

                    while ((ch = is.read(buf)) > 0) {
                        curSize += ch;
                        fos.write(buf, 0, ch);

                        MLog.e("pdf打开-下载长度：" + curSize);
                    }
                    fos.flush();
                    fos.close();

                    downloadHandler.sendEmptyMessage(0);

                } catch (Exception e) {
                    MLog.e("pdf打开-异常：" + e.toString());
                    downloadHandler.sendEmptyMessage(2);
                }

            }
        }.start();
    }

    /**
     * Created along with the activity, so handleMessage runs on that thread's looper and may touch
     * views. Codes other than 0 and 2 are ignored.
     */
    private Handler downloadHandler = new Handler() {
        public void handleMessage(Message msg) {
            // pd is null before any dialog has been shown and after onDestroy, so results that
            // arrive then are dropped.
            if (pd == null) {
                return;
            }
            switch (msg.what) {
                case 0: //下载完成，打开pdf
                    pd.dismiss();
                    openPDF();
                    break;
                case 2://下载失败
                    pd.dismiss();
                    MyToast.showMessage("pdf文件异常");
                    break;
            }
        }
    };


}

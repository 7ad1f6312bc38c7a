/*
 * Collects a new user's nickname, sex and optional avatar during registration, then forwards them
 * with the phone number to SetPassWordActivity. The avatar flow spans several activity results.
 * addPicture records ACTION_TYPE and createPath prepares imageUri. onActivityResult sends camera
 * or gallery output to cropImageUri, then decodes, shows and uploads the cropped file, and
 * callbacklistener stores the returned id and url. ACTION_TYPE and imageUri are shared state that
 * must be set before each launched activity returns. A city picker built by initDialog sorts areas
 * by first pinyin letter and writes the chosen name into tv_address.
 */
package com.ui.activity.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.http.HttpTool;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.school.mode.AreMode;
import com.ui.activity.base.BaseFragmentActivity;
import com.ui.activity.base.widgets.sortlistview.CharacterParser;
import com.ui.activity.base.widgets.sortlistview.PinyinComparator;
import com.ui.activity.base.widgets.sortlistview.SideBar;
import com.ui.activity.base.widgets.sortlistview.SortModel;
import com.ui.adapter.SortAdapter;
import com.ui.base.activity.widgets.DialogHelper;
import com.util.CommLayout;
import com.util.IntentTool;
import com.util.LogHelper;
import com.util.PhotoPath;
import com.util.SharedPreferencesTool;
import com.util.T;
import com.util.ViewTool;
import com.util.XActivityManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 注册,选择头像
 */
public class NewUserActivity extends BaseFragmentActivity {

    // 上传头像
    private static final int REQUEST_CODE_TAKE_PHOTO = 1; // 拍照修改头像
    /**
     * The avatar tap passes REQUEST_CODE_TAKE_PHOTO for both the gallery and the camera choice,
     * and onActivityResult never checks the request code; the step is told apart by ACTION_TYPE
     * instead.
     */
    private static final int REQUEST_CODE_PICK_PHOTO = 2; // 相册选取头像
    /**
     * Holds the image directory path set by createPath, not a file name.
     */
    private String FileName = "";
    File mAvatarFile;
    private String HeadFilePath = "";
    /**
     * Read from the intent in intentData and passed on unchanged to SetPassWordActivity under the
     * same key.
     */
    private String phonenum;
    @ViewInject(R.id.et_user_name)
    EditText et_username;
    private String username;
    /**
     * tv_next's handler resets this to "269" before forwarding it, so a city picked in the dialog
     * changes only the tv_address label, not the value sent as "address".
     */
    private String address = "269";
    @ViewInject(R.id.rb_group)
    RadioGroup rb_group;
    @ViewInject(R.id.rb_famale)
    RadioButton rb_famale;
    @ViewInject(R.id.rb_male)
    RadioButton rb_male;
    /**
     * sex stays null until a radio button is checked, which is what the tv_next validation tests.
     */
    private int sex_id = -1;
    private String sex;
    @ViewInject(R.id.btn_submit)
    Button btn_submit;
    @ViewInject(R.id.iv_head)
    ImageView iv_head;
    @ViewInject(R.id.tv_next)
    TextView tv_next;
    @ViewInject(R.id.tv_address)
    TextView tv_address;
    // 上传头像返回的id和url
    String headImageid = "";
    /**
     * Filled by callbacklistener.onSuccess from the upload response; if no avatar is uploaded both
     * stay empty and are still forwarded as the "id" and "url" extras.
     */
    String headImageUrl = "";

    @Override
    protected boolean intentData() {
        phonenum = getIntent().getStringExtra(SetPassWordActivity.EXTRA_PHONENUM);
        return true;
    }

    @Override
    protected void setUI() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this screen to XActivityManager, whose exit() is called by SetPassWordActivity
        // after a successful registration.
        XActivityManager.getInstance().addActivity(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_newuser);
    }

    /**
     * Records which step (TAKE_PHOTO, CHOOSE_IMAGE or CRO_FINISH) the next onActivityResult
     * belongs to; 0 means no step has started.
     */
    public int ACTION_TYPE = 0;

    /**
     * Cache for praseAddress: once it holds entries it is returned as is, so the area list is
     * built only once per activity.
     */
    List<SortModel> list = new ArrayList<SortModel>();

    @Override
    protected void initUI() {
        T.setByteMaxLength(et_username, 12);
        // 设置性别监听器
        rb_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two known radio ids set sex; any other checked id leaves the previous
                // value.
                sex_id = checkedId;
                if (checkedId == R.id.rb_famale) {
                    sex = "女";
                } else if (checkedId == R.id.rb_male) {
                    sex = "男";
                }
            }
        });
        // 设置标题
        ViewTool.setTitileInfo(this, "注册新用户", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Back explicitly reopens VerificationActivity and finishes this screen instead of
                // relying on the back stack.
                Intent in = new Intent(ct, VerificationActivity.class);
                IntentTool.startActivity(ct, in);
                finish();
            }
        }, R.id.tv_title, R.id.iv_back);

        // The title-bar tv_next takes over the submit role, so btn_submit is hidden.
        tv_next.setVisibility(View.VISIBLE);
        btn_submit.setVisibility(View.GONE);
        tv_next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                username = et_username.getText().toString();
                address = "269";
                // Nickname must have at least 2 characters and a sex must be chosen; the avatar is
                // optional. For example "a" shows the nickname prompt, and "ab" with no sex
                // checked shows the sex prompt.
                if (username == null || username.length() < 2) {
                    showTost("请输入2-6个字符的昵称");
                } else if (sex == null || sex.length() <= 0) {
                    showTost("请选择性别");
                } else {
                    Intent it = new Intent(ct, SetPassWordActivity.class);
                    it.putExtra(SetPassWordActivity.EXTRA_PHONENUM, phonenum);// 电话号
                    it.putExtra("username", username);//用户名
                    it.putExtra("sex", sex);//性别
                    it.putExtra("address", address + "");//地址
                    it.putExtra("id", headImageid);//图片id
                    it.putExtra("url", headImageUrl);//图片路径
                    // This screen is not finished here, so going back from the password screen
                    // returns to the filled-in form.
                    IntentTool.startActivity(ct, it);
                }
            }
        });
        iv_head.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                addPicture(ct, REQUEST_CODE_TAKE_PHOTO);
            }
        });
        // A fixed city name is shown by default; picking an item in the initDialog list overwrites
        // this label.
        tv_address.setText("成都市");
    }

    @Override
    protected void loadInitData() {
    }

    /**
     * characterParser and pinyinComparator are assigned first because praseAddress and filledData
     * use them. The sidebar and item listeners read adapter only when they fire, after it is
     * assigned at the end.
     */
    private AlertDialog initDialog() {
        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();
        final AlertDialog dialog = new AlertDialog.Builder(ct).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        // The dialog_city layout is set on the window after show(), replacing the builder's
        // default content.
        window.setContentView(R.layout.dialog_city);
        sideBar = (SideBar) window.findViewById(R.id.sidrbar);
        tv_dialog = (TextView) window.findViewById(R.id.dialog);
        sideBar.setTextView(tv_dialog);
        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // getPositionForSection gives -1 when no entry starts with the touched letter; the
                // list then stays where it is.
                if (position != -1) {
                    sortListView.setSelection(position);
                }

            }
        });

        sortListView = (ListView) window.findViewById(R.id.country_lvcountry);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // The chosen entry's name goes into tv_address and the dialog closes; the model is
                // kept in mode.
                mode = (SortModel) adapter.getItem(position);
                tv_address.setText(mode.getName());
                dialog.dismiss();
            }
        });

        // Rows are sorted with pinyinComparator before the adapter is built, so rows sharing a
        // sort letter sit together for the sidebar lookup.
        SourceDateList = praseAddress();
        Collections.sort(SourceDateList, pinyinComparator);
        adapter = new SortAdapter(ct, SourceDateList);
        sortListView.setAdapter(adapter);
        return dialog;
    }

    private SortModel mode;
    private String ADDRESS_CD;
    private TextView tv_dialog;

    private SortAdapter adapter;

    private CharacterParser characterParser;
    private List<SortModel> SourceDateList;
    private PinyinComparator pinyinComparator;

    private ListView sortListView;
    private SideBar sideBar;
    private EditText mClearEditText;

    /**
     * Requires characterParser to be set, as initDialog does. With a non-empty "share_start"
     * preference it builds entries with ids from the named city's sub-areas in CommLayout;
     * otherwise it reads names from R.array.date. Any exception is caught and whatever list holds
     * at that moment is returned, possibly partly filled.
     */
    private List<SortModel> praseAddress() {
        try {
            if (list.size() > 0) {
                return list;
            }
            String sha = SharedPreferencesTool.getSharedPreferences(ct,
                    "share_start", "");
            if (sha != null && sha.length() > 0) {

                // 有缓存时取成都市下属区域，否则读资源数组
                AreMode aremode = CommLayout.getInstance().getAreaModeByName(
                        "成都市");
                for (int i = 0; i < aremode.getSublist().size(); i++) {
                    SortModel smode = new SortModel();
                    AreMode amode = aremode.getSublist().get(i);
                    smode.setId(amode.getId() + "");
                    smode.setName(amode.getName());
                    characterParser.getSelling(smode.getName()).substring(0, 1)
                            .toUpperCase();
                    // The sort letter is the upper-cased first character of the name's pinyin,
                    // e.g. pinyin "chenghua" gives "C"; anything outside A–Z becomes "#".
                    String sortString = characterParser
                            .getSelling(smode.getName()).substring(0, 1)
                            .toUpperCase();
                    if (sortString.matches("[A-Z]")) {
                        smode.setSortLetters(sortString.toUpperCase());
                    } else {
                        smode.setSortLetters("#");
                    }

                    list.add(smode);
                }
            } else {

                // Entries built here carry names and sort letters only, no ids.
                list = filledData(getResources().getStringArray(R.array.date));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Uses the same first-letter rule as praseAddress; an exception here reaches praseAddress's
     * catch and leaves list unchanged.
     */
    private List<SortModel> filledData(String[] date) {
        List<SortModel> mSortList = new ArrayList<SortModel>();

        for (int i = 0; i < date.length; i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(date[i]);
            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(date[i]);
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * Makes sure TSchool/Image exists under getSDPath and points imageUri at a new name built from
     * CUR_TYPE, an underscore and the current millis, e.g. "0_123456789.jpg". The file itself is
     * written later by the camera or cropper, and each call replaces imageUri.
     */
    private void createPath() {
        // 添加图片文件路径
        FileName = getSDPath() + File.separator + "TSchool/Image";
        File f = new File(FileName);
        if (!f.exists()) {
            f.mkdirs();
        }
        File out = new File(FileName, CUR_TYPE + "_"
                + System.currentTimeMillis() + ".jpg");

        imageUri = Uri.fromFile(out);
    }

    private void addPicture(Context ct, final int requestCode) {
        // The first listener opens a gallery picker for any image type, the second the camera;
        // both set ACTION_TYPE before launching.
        DialogHelper.getPhotoDialog(ct, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ACTION_TYPE = CHOOSE_IMAGE;
                // Prepares imageUri in advance; onActivityResult calls createPath again before
                // cropping the picked file.
                createPath();

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, requestCode);
            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ACTION_TYPE = TAKE_PHOTO;

                createPath();
                try {
                    Intent intent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes straight to imageUri; onActivityResult recognises this
                    // step by a null data intent together with TAKE_PHOTO.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(intent, requestCode);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * These values are kept only in ACTION_TYPE and are separate from the request codes.
     */
    public final static int TAKE_PHOTO = 6;
    // 选择图片
    public final static int CHOOSE_IMAGE = 7;
    public final static int CRO_FINISH = 8;
    public int CUR_TYPE = 0;

    /**
     * Returns the external storage root when it is mounted, otherwise the app's internal files
     * directory, creating it if missing.
     */
    public String getSDPath() {
        String path = "";
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            path = Environment.getExternalStorageDirectory().toString();
        } else {
            path = ct.getFilesDir().getAbsolutePath() + "";
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return path;
    }

    /**
     * One shared target: the camera output, the crop output and the file that is finally decoded
     * and uploaded.
     */
    Uri imageUri = null;

    // 裁剪图片，结果写入imageUri
    private void cropImageUri(Uri uri, int outputX, int outputY, int requestCode) {
        // CRO_FINISH makes the next result skip the camera and gallery branches and fall through
        // to decode and upload.
        ACTION_TYPE = CRO_FINISH;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Square crop at the caller's size (100x100 here), written as JPEG to imageUri;
        // return-data false means the image is read back from imageUri, not from the result
        // intent.
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, requestCode);
    }

    /**
     * Upload callback: shows a progress dialog on start and logs progress. onSuccess takes the
     * first object of a JSON array response, e.g. [{"id":"5","url":"u","success":true}] sets
     * headImageid to "5". id and url are stored even when the success flag is false. A parse error
     * leaves success false, so the failure toast shows.
     */
    RequestCallBack<String> callbacklistener = new RequestCallBack<String>() {
        @Override
        public void onStart() {
            LogHelper.e("onStart");
            showDialog();
        }

        @Override
        public void onLoading(long total, long current, boolean isUploading) {
            LogHelper.e("上传进度=" + current + "/" + total);
        }

        @Override
        public void onSuccess(ResponseInfo<String> t) {
            // url...id
            LogHelper.e("onSuccess=" + t.result + "  " + t.toString());
            boolean success = false;
            try {
                JSONObject item = new JSONArray(t.result).getJSONObject(0);
                headImageid = item.optString("id");
                headImageUrl = item.optString("url");
                success = item.optBoolean("success");
            } catch (Exception e) {

                e.printStackTrace();
            }

            if (success) {

                showTost("上传头像成功");
            } else {
                showTost("上传失败");
            }
            // The progress dialog is closed for both outcomes.
            DismissDialog();
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            LogHelper.e("onFailure=" + msg);
            showTost("上传失败" + HeadFilePath);
            DismissDialog();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed step only shows a retry toast; ACTION_TYPE keeps its value.
        if (resultCode != RESULT_OK) {
            showTost("请重新操作");
            return;
        }
        try {
            // Camera result (no data, TAKE_PHOTO) is cropped in place into imageUri, so the flow
            // is TAKE_PHOTO, then crop, then CRO_FINISH. Gallery result (data with a uri,
            // CHOOSE_IMAGE) is cropped into a fresh file. Anything else counts as the finished
            // crop.
            if (data == null && ACTION_TYPE == TAKE_PHOTO) {

                cropImageUri(imageUri, 100, 100, requestCode);
            } else
            // 从相册 选择
            if (data != null && data.getData() != null && ACTION_TYPE == CHOOSE_IMAGE) {
                Uri uri = data.getData();
                // 裁剪图片开始
                createPath();

                // The content uri from the picker is resolved to a file path by PhotoPath, and a
                // file uri for that path is what the cropper receives.
                String path = PhotoPath.getPath(ct, uri);

                uri = Uri.fromFile(new File(path));

                cropImageUri(uri, 100, 100, requestCode);
            } else {

                // 裁剪完成后加载并上传图片
                Bitmap bitmap = null;
                // The bitmap is only a preview; the upload of imageUri's file path starts
                // regardless of whether decoding succeeded, and its result arrives in
                // callbacklistener.
                if (imageUri != null) {
                    bitmap = BitmapFactory
                            .decodeStream(getContentResolver().openInputStream(
                                    imageUri));
                    HttpTool.UploadFile(imageUri.getPath() + "",
                            callbacklistener);
                }

                if (bitmap != null)
                    iv_head.setImageBitmap(bitmap);

            }
        } catch (Exception e) {
            // Errors such as an unreadable file are only printed; the avatar view keeps its
            // previous image.
            e.printStackTrace();
        }
    }
}

/*
 * Runs one translation per screen. onCreate picks the tool from the "tool" extra, defaulting to
 * Camera, and sets the title. On first creation only, it asks another app for a photo or a picked
 * image. onActivityResult turns the reply into a Bitmap, passes it to TranslateUtil.translate,
 * shows the picture and text, and prepends the text to the history. A cancelled or unreadable
 * result closes the screen.
 */
package com.lin.xhlcameraeng.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.lin.xhlcameraeng.AD.MyApp;
import com.lin.xhlcameraeng.R;
import com.lin.xhlcameraeng.Util.DataUtil;
import com.lin.xhlcameraeng.Util.TranslateUtil;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.io.InputStream;

/**
 * 翻译工具：拍照或选择图片，显示图片和译文，并保存到历史记录
 */
public class hfengToolActivity001 extends BaseActivity {

    private ImageView mIdImg;
    private TextView mIdResult;
    /**
     * Non-null after onCreate. onActivityResult relies on it to decide whether the reply holds a
     * content Uri or a thumbnail.
     */
    private ToolTypeEnum mToolTypeEnum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool);
        mIdImg = (ImageView) findViewById(R.id.id_img);
        mIdResult = (TextView) findViewById(R.id.id_result);

        //没有指定工具时（调试入口）拍照翻译
        mToolTypeEnum = (ToolTypeEnum) getIntent().getSerializableExtra("tool");
        if (mToolTypeEnum == null) {
            mToolTypeEnum = ToolTypeEnum.Camera;
        }
        ((TitleBarView) findViewById(R.id.id_title_bar)).setTitle(mToolTypeEnum.getName());

        // Skipped when the screen is recreated from saved state, so a rotation does not launch the
        // camera or picker a second time.
        if (savedInstanceState == null) {
            // Request code 1 is not checked in onActivityResult; this is the only
            // startActivityForResult call in this screen.
            startActivityForResult(mToolTypeEnum.isNeeChosePng() ? new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    : new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker, or a null reply Intent, closes the tool with no message.
        if (resultCode != RESULT_OK || data == null) {
            finish();
            return;
        }
        try {
            // A capture request without EXTRA_OUTPUT returns a small thumbnail in the "data"
            // extra. For a picked image this is null and is replaced below.
            Bitmap bitmap = data.getParcelableExtra("data");
            if (mToolTypeEnum.isNeeChosePng()) {
                // An unreadable Uri throws here. A null bitmap from decoding fails inside
                // translate. Both land in the catch, which shows an error toast and finishes.
                InputStream inputStream = getContentResolver().openInputStream(data.getData());
                bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
            }
            String result = TranslateUtil.translate(bitmap);
            mIdImg.setImageBitmap(bitmap);
            mIdResult.setText(result);
            // Written only after the result is shown. Each success adds one entry, even a
            // duplicate.
            DataUtil.addHistory(MyApp.getContext(), result);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.err("图片读取失败");
            finish();
        }
    }
}

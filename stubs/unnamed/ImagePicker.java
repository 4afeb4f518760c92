package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Stand-in for a multi-image selector (in the manner of MultiImageSelector): start() asks the
 * system image picker (ACTION_PICK, image/*) with the settings as extras; the chosen file paths
 * come back in onActivityResult under the extra "select_result" (ArrayList of String).
 */
public class ImagePicker {
    public static final String EXTRA_RESULT = "select_result";
    private boolean showCamera = true;
    private int maxCount = 9;
    private ArrayList<String> selectedList;

    private ImagePicker() {
    }

    public static ImagePicker with(Context context) {
        return new ImagePicker();
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void multiSelect() {
    }

    public void setSelectedList(ArrayList<String> selectedList) {
        this.selectedList = selectedList;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.putExtra("show_camera", showCamera);
        intent.putExtra("max_select_count", maxCount);
        intent.putStringArrayListExtra("default_list", selectedList);
        activity.startActivityForResult(intent, requestCode);
    }
}

/*
 * Shows a live preview from the back or front camera through the legacy Camera API and saves
 * captured pictures as rotated JPEG files. When the preview surface becomes available, the
 * listener releases any open camera and picks one by useBackCamera. It then derives the preview
 * and capture rotations from the sensor and display orientation, chooses a picture size, fits the
 * preview to previewView, and starts preview and focus. onPictureTaken rotates the decoded image
 * by the stored pictureRotation, writes it, and mirrors the EXIF orientation for front-camera
 * shots. The camera field is shared by both paths and is cleared by releaseCamera.
 */
package com.dalrolio.android.widgets.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;

import com.dalrolio.android.appdata.PermissionGroup;
import com.dalrolio.android.media.MediaFileFactory;
import com.dalrolio.android.appdata.PermissionUtils;
import com.dalrolio.android.ui.activities.camera.CameraWrangler;
import com.dalrolio.android.util.YelpLog;
import com.dalrolio.android.view.SurfaceTextureCallback;
import com.dalrolio.android.ui.widgets.ClippingFrameLayout;
import com.dalrolio.android.widgets.SquareTextureView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ClippedCamera
  extends ClippingFrameLayout
  implements Camera.PictureCallback, Camera.ShutterCallback
{
  public static final int DEFAULT_INDEX = 0;
  public Camera camera;
  public int displayOrientation;
  public TextureView previewView;
  public int frontCameraId;
  public int backCameraId;
  public int pictureRotation;
  public final PreviewSurfaceListener surfaceListener = new PreviewSurfaceListener();
  public boolean useBackCamera = true;
  
  public ClippedCamera(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  public ClippedCamera(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }
  
  public final void releaseCamera()
  {
    Camera localCamera = camera;
    if (localCamera != null)
    {
      localCamera.setPreviewCallback(null);
      camera.stopPreview();
      camera.release();
      // Once camera is null, later calls do nothing until the surface listener opens a new camera.
      camera = null;
    }
  }
  
  // Mirrors the EXIF orientation tag when requested; returns whether the file was changed.
  public final boolean fixOrientationTag(String paramString, boolean paramBoolean)
  {
    try
    {
      ExifInterface localExifInterface = new ExifInterface(paramString);
      // A missing tag reads as 0. Under the EXIF orientation values, 0 and 1 become 2 (mirrored),
      // 3 becomes 4, 6 becomes 5 and 8 becomes 7. Any other value, or paramBoolean false, leaves j
      // equal to i, so nothing is written.
      int i = localExifInterface.getAttributeInt("Orientation", 0);
      int j = i;
      if (paramBoolean) {
        if ((i != 0) && (i != 1)) {
          if (i == 3) {
            j = 4;
          } else if (i == 6) {
            j = 5;
          } else if (i == 8) {
            j = 7;
          } else {
            j = i;
          }
        } else {
          j = 2;
        }
      }
      // Attributes are saved only when the value changed, so the return value tells the caller
      // whether the file was rewritten.
      if (i != j)
      {
        localExifInterface.setAttribute("Orientation", String.valueOf(j));
        localExifInterface.saveAttributes();
        return true;
      }
      return false;
    }
    catch (IOException e)
    {
      YelpLog.remoteError(this, "Couldn't modify picture orientation tag", e);
    }
    return false;
  }
  
  @Override
  public final void onShutter() {}
  
  @Override
  public final void onPictureTaken(byte[] paramArrayOfByte, Camera paramCamera)
  {
    // The rotation is applied to the pixels themselves: with pictureRotation 90, a 640x480 capture
    // becomes a 480x640 bitmap.
    Bitmap bitmap = BitmapFactory.decodeByteArray(paramArrayOfByte, 0, paramArrayOfByte.length);
    int i = pictureRotation;
    Matrix matrix = new Matrix();
    matrix.postRotate(i);
    Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    File file = null;
    FileOutputStream stream = null;
    try
    {
      file = MediaFileFactory.createImageFile();
      // On a null file the method returns before any stream is opened, so the finally block skips
      // both the close and the orientation fix.
      if (file == null)
      {
        YelpLog.remoteError(this, "Failed to create file in private storage");
        return;
      }
      stream = new FileOutputStream(file);
      rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
      // sync forces the JPEG bytes out to storage before the stream is closed.
      stream.getFD().sync();
    }
    catch (OutOfMemoryError e)
    {
      YelpLog.remoteError(this, "Out of memory, could not save image", e);
    }
    catch (IOException e)
    {
      YelpLog.remoteError(this, "Could not save image", e);
    }
    finally
    {
      if (stream != null)
      {
        try
        {
          stream.close();
          // The tag is rewritten only after close and marks only front-camera files as mirrored.
          // This step also runs after an OutOfMemoryError or IOException while writing, because
          // stream is then already non-null.
          fixOrientationTag(file.getAbsolutePath(), !useBackCamera);
        }
        catch (IOException e)
        {
          YelpLog.remoteError(this, "Could not close output image file", e);
        }
      }
    }
  }
  
  private class PreviewSurfaceListener
    implements SurfaceTextureCallback
  {
    private PreviewSurfaceListener() {}
    
    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture paramSurfaceTexture, int paramInt1, int paramInt2)
    {
      releaseCamera();
      // The context must be an Activity, since it supplies both the permission check and the
      // default display. Without camera permission no camera is opened.
      Activity activity = (Activity)getContext();
      if (PermissionUtils.hasPermission(activity, PermissionGroup.CAMERA))
      {
        int cameraId;
        if (useBackCamera) {
          cameraId = backCameraId;
        } else {
          cameraId = frontCameraId;
        }
        int rotation = CameraWrangler.getDisplayOrientation(activity.getWindowManager().getDefaultDisplay());
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
          // For the front camera, sensor 270 with display rotation 90 gives (360 - 0) % 360 = 0.
          // For the back camera, sensor 90 with rotation 0 gives 90.
          displayOrientation = (360 - (info.orientation + rotation) % 360) % 360;
        } else {
          displayOrientation = (info.orientation - rotation + 360) % 360;
        }
        rotation = CameraWrangler.getDisplayOrientation(activity.getWindowManager().getDefaultDisplay());
        info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        // Rounds the rotation to the nearest multiple of 90, so 100 becomes 145 / 90 * 90 = 90. A
        // back sensor at 90 with rotation 90 then gives a pictureRotation of 180.
        rotation = (rotation + 45) / 90 * 90;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
          pictureRotation = (info.orientation - rotation + 360) % 360;
        } else {
          pictureRotation = (info.orientation + rotation) % 360;
        }
        try
        {
          camera = Camera.open(cameraId);
        }
        catch (RuntimeException e)
        {
          // If opening fails, camera stays null and no preview starts.
          YelpLog.remoteError(e);
          return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // Takes ever larger sizes until one exceeds 230400 pixels.
        Camera.Size pictureSize = null;
        for (Camera.Size candidate : parameters.getSupportedPictureSizes())
        {
          // Because pictureSize starts as null, the first candidate above 230400 pixels is taken
          // at once. For 320x240 followed by 640x480, it keeps 76800 pixels first, then takes
          // 307200 and stops. If no size is larger than 230400, the largest one seen is kept.
          if ((pictureSize != null) && (candidate.height * candidate.width <= pictureSize.height * pictureSize.width)) {
            continue;
          }
          if (candidate.height * candidate.width > 230400)
          {
            pictureSize = candidate;
            break;
          }
          pictureSize = candidate;
        }
        if (pictureSize != null) {
          parameters.setPictureSize(pictureSize.width, pictureSize.height);
          camera.setParameters(parameters);
        }
        Camera.Size previewSize = parameters.getPreviewSize();
        int width = previewSize.width;
        int height = previewSize.height;
        // At 90 or 270 degrees the preview appears rotated, so width and height are swapped before
        // the view is sized.
        if (displayOrientation % 180 == 0)
        {
          Log.d("CAMERA", "Camera orientation is parallel to the device.");
        }
        else
        {
          Log.d("CAMERA", "Camera orientation is orthogonal to the device.");
          width = previewSize.height;
          height = previewSize.width;
        }
        camera.setDisplayOrientation(displayOrientation);
        if ((previewView instanceof SquareTextureView))
        {
          ((SquareTextureView)previewView).setPreviewSize(width, height);
        }
        else
        {
          float scaledWidth = width;
          float scaledHeight = height;
          float f1 = 1.0F;
          float f2;
          // The shorter axis keeps a scale of 1 and the longer axis is stretched by the ratio of
          // the two per-axis fills. A 480x640 preview in a 1000x1000 view gives f2 = 0.64 / 0.48 ≈
          // 1.33, which keeps the 3:4 shape.
          if (scaledWidth < scaledHeight)
          {
            f2 = scaledHeight / previewView.getHeight() / (scaledWidth / previewView.getWidth());
          }
          else
          {
            f1 = scaledWidth / previewView.getWidth() / (scaledHeight / previewView.getHeight());
            f2 = 1.0F;
          }
          Matrix matrix = new Matrix();
          matrix.setScale(f1, f2);
          previewView.setTransform(matrix);
          previewView.invalidate();
        }
        try
        {
          camera.setPreviewTexture(paramSurfaceTexture);
          camera.startPreview();
          List<String> supportedFocusModes = parameters.getSupportedFocusModes();
          String focusMode = camera.getParameters().getFocusMode();
          // Auto and macro modes get a single focus pass. Otherwise continuous-video focus is
          // turned on where it is supported, and other cameras keep their current mode.
          if (TextUtils.equals(focusMode, "auto") || TextUtils.equals(focusMode, "macro"))
          {
            camera.autoFocus(null);
            return;
          }
          if (supportedFocusModes.contains("continuous-video"))
          {
            Camera.Parameters focusParameters = camera.getParameters();
            focusParameters.setFocusMode("continuous-video");
            camera.setParameters(focusParameters);
          }
        }
        catch (IOException e)
        {
          YelpLog.remoteError(e);
        }
      }
    }
    
    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture paramSurfaceTexture)
    {
      // Releasing here stops the camera from staying open once the preview surface is gone.
      releaseCamera();
      return true;
    }
  }
}

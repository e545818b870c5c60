package hgwr.android.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubhost.NearMeMapShadow;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric as a phone would: the Application from the manifest, then the
 * launcher activity, then every screen it opens on its own, until Home, then Home's Explore and
 * Deals tabs. For each screen it prints the activity and the texts on screen and writes
 * target/screens/N-Name.png. Not a test. Run it with the command in the README (the stand-in
 * server should be running); NearMeMapShadow plays the phone's map service.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = NearMeMapShadow.class, instrumentedPackages = "com.google.android.gms.maps")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        new File("target/screens").mkdirs();
        Activity activity = null;
        int screen = 1;
        for (; intent != null && screen <= 6; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            Intent next = null;
            for (int i = 0; i < 50 && next == null; i++) {   // up to 10 s of app time
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                Thread.sleep(20);                             // lets network replies arrive
                next = shadowOf(activity).getNextStartedActivity();
                if (i == 10) {
                    tap(activity, "layout_get_started", "Get started");   // the first-run panel waits for a tap
                }
            }
            show(screen, activity);
            intent = next;
        }
        for (String[] tab : new String[][]{{"explore_button", "Explore"}, {"deals_button", "Deals"}}) {
            if (activity != null && tap(activity, tab[0], tab[1])) {
                for (int i = 0; i < 25; i++) {                // 5 s of app time for the tab's calls
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                    Thread.sleep(20);
                }
                show(screen++, activity);
            }
        }
    }

    private static boolean tap(Activity activity, String idName, String label) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View button = id != 0 ? activity.findViewById(id) : null;
        if (button != null && button.isShown()) {
            System.out.println("   tap: " + label);
            button.performClick();
            return true;
        }
        return false;
    }

    private static void show(int screen, Activity activity) throws Exception {
        System.out.println("== Screen " + screen + ": " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String file = "target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file);
    }

    private static void printTexts(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || at[0] >= 720 || at[0] + view.getWidth() <= 0) {
            return;   // hidden, or beside the window (another tab's page)
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(StartApp.class).wasSuccessful() ? 0 : 1);
    }
}

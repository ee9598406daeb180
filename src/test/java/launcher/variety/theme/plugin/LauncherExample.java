/*
 * Resolves each TYPE/NAME pair from the lookup system property against the theme package's
 * resources and prints one line per pair. The test gets the Resources through a package context
 * for BuildConfig.APPLICATION_ID and turns each name into an id with getIdentifier. Only for a
 * nonzero id does it call value, which reads the resource with the getter for its type and renders
 * it as text.
 */
package launcher.variety.theme.plugin;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Does the launcher's part, and no more: takes the installed theme's resources as the launcher does
 * and prints each TYPE/NAME of -Dlookup with its id and value. Robolectric stands for the device.
 *
 *     mvn -q test -Dtest=LauncherExample -Dlookup=drawable/icon_music,string/hotseat_app_music
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherExample {

    @Test
    public void lookUp() throws Exception {
        Resources theme = RuntimeEnvironment.getApplication()
                .createPackageContext(BuildConfig.APPLICATION_ID, 0).getResources();
        // The lookup property must be set, or getProperty returns null and the split throws.
        // Splitting with a limit of 2 cuts only at the first slash, and an entry with no slash
        // fails on typeAndName[1].
        for (String lookup : System.getProperty("lookup").split(",")) {
            String[] typeAndName = lookup.split("/", 2);
            int id = theme.getIdentifier(typeAndName[1], typeAndName[0], BuildConfig.APPLICATION_ID);
            // a name the theme does not hold: the launcher falls back on its own default
            System.out.println(lookup + " " + (id == 0 ? "not in theme"
                    : String.format("0x%08x %s", id, value(theme, typeAndName[0], id))));
        }
    }

    /**
     * Types not listed here print an empty value after the id. A color is the packed ARGB int, so
     * 0xFF336699 prints as #FF336699. A drawable with no intrinsic size prints as -1x-1.
     */
    private static String value(Resources theme, String type, int id) {
        switch (type) {
            case "string": return theme.getString(id);
            case "array": return Arrays.toString(theme.getStringArray(id));
            case "color": return String.format("#%08X", theme.getColor(id, null));
            case "dimen": return theme.getDimensionPixelSize(id) + "px";
            case "bool": return String.valueOf(theme.getBoolean(id));
            case "drawable":
                Drawable drawable = theme.getDrawable(id, null);
                return drawable.getClass().getSimpleName()
                        + " " + drawable.getIntrinsicWidth() + "x" + drawable.getIntrinsicHeight();
            default: return ""; // an attr: its id alone
        }
    }
}

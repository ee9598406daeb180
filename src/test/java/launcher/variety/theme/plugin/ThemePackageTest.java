/*
 * Checks that the package Robolectric loads is the one BuildConfig names, with the same version
 * code and name. It then opens the built APK itself and confirms that its classes.dex holds the
 * BuildConfig and R$drawable classes. The APK path comes from test_config.properties on the test
 * classpath, under the key android_resource_apk.
 */
package launcher.variety.theme.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.PackageInfo;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The built APK is the theme package that BuildConfig describes, with its code dexed. */
@RunWith(RobolectricTestRunner.class)
public class ThemePackageTest {

    @Test
    public void apkIsBuildConfigsPackageWithItsClassesDexed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        assertEquals(BuildConfig.APPLICATION_ID, info.packageName);
        // VERSION_CODE widens to long to compare with getLongVersionCode.
        assertEquals(BuildConfig.VERSION_CODE, info.getLongVersionCode());
        assertEquals(BuildConfig.VERSION_NAME, info.versionName);

        Properties config = new Properties();
        config.load(getClass().getResourceAsStream("/com/android/tools/test_config.properties"));
        try (ZipFile apk = new ZipFile(config.getProperty("android_resource_apk"))) {
            ZipEntry dex = apk.getEntry("classes.dex");
            assertNotNull("classes.dex in the APK", dex);
            // ISO_8859_1 maps every byte to exactly one char, so the raw dex bytes can be searched
            // as text unchanged. Class names appear there in descriptor form: an L, the name with
            // slashes, then a semicolon.
            String text = new String(apk.getInputStream(dex).readAllBytes(), StandardCharsets.ISO_8859_1);
            assertTrue(text.contains("Llauncher/variety/theme/plugin/BuildConfig;"));
            assertTrue(text.contains("Llauncher/variety/theme/plugin/R$drawable;"));
        }
    }
}

package smoke;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static org.junit.Assert.*;
@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
  @Test public void ok() { assertEquals("MJ", RuntimeEnvironment.getApplication().getString(com.elvavik.android.games.mjfjpfree.R.string.app_name)); }
}

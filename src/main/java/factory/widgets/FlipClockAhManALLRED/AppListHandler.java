/*
 * On any message, rebuilds AppLauncher's list adapter from its packageManager and appInfos and
 * installs it, so the list shows the current appInfos.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.os.Handler;
import android.os.Message;

final class AppListHandler extends Handler
{
  final AppLauncher launcher;

  AppListHandler(AppLauncher launcher)
  {
    this.launcher = launcher;
  }

  @Override
  public final void handleMessage(Message message)
  {
    this.launcher.adapter = new AppLauncherAdapter(this.launcher, this.launcher.packageManager, this.launcher.appInfos);
    this.launcher.setListAdapter(this.launcher.adapter);
  }
}

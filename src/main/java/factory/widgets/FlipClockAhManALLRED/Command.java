/*
 * Base type for an action that runs with an array of string arguments.
 */
package factory.widgets.FlipClockAhManALLRED;

public abstract class Command 
{
  public abstract void execute(String[] strings);
}

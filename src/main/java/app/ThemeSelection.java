package app;

/**
 * The panel theme picked in Settings, 1 to 6; 0 keeps the default background. It is not stored, so
 * it lasts as long as the process.
 */
public class ThemeSelection
{
  public static int selectedIndex;
}

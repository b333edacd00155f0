package ui;

import java.util.ArrayList;

/** The application object that knows the installed launchable apps (the search screen lists them). */
public interface AppsProvider {
    ArrayList getAllApps();
}

/*
 * Prints Act's main screen after a full start as an indented tree, one line per view, for a person
 * to read. Each line gives the class and the resource name. Where they apply, it adds the check
 * state, the text, the seek-bar percent, and a hidden, invisible or disabled mark.
 */
package net.gardera.TimeSignal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric, as the host, makes the manifest's application and starts Act as Android
 * does (create, start, resume), lets queued main-thread work run, and prints the main screen.
 * Run it with `mvn -q test -Dtest=Start`; it asserts nothing, so the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        Act act = Robolectric.buildActivity(Act.class).setup().get();
        System.out.println("TimeSignal main screen:");
        print(act.rootView, "  ");
    }

    private static void print(View view, String indent) {
        // getResourceEntryName throws for NO_ID, so a view without an id prints an empty name.
        String name = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        StringBuilder line = new StringBuilder(indent + view.getClass().getSimpleName() + " " + name);
        // A CheckBox is both a CompoundButton and a TextView, so a checked one prints [on]
        // followed by its quoted text.
        if (view instanceof CompoundButton) {
            line.append(((CompoundButton) view).isChecked() ? " [on]" : " [off]");
        }
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof SeekBar) {
            line.append(" volume ").append(((SeekBar) view).getProgress()).append('%');
        }
        // Visibility wins over enabled: a gone or invisible view is never marked disabled.
        if (view.getVisibility() != View.VISIBLE) {
            line.append(view.getVisibility() == View.GONE ? " (hidden)" : " (invisible)");
        } else if (!view.isEnabled()) {
            line.append(" (disabled)");
        }
        System.out.println(line);
        // Children print two spaces deeper, depth first, in child order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}

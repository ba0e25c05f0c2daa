// Stand-in for the named drawer item interface.
package com.mikepenz.materialdrawer.model.interfaces;

public interface Nameable extends IDrawerItem {
}

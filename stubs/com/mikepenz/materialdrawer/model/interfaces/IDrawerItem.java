// Stand-in for the drawer item interface.
package com.mikepenz.materialdrawer.model.interfaces;

public interface IDrawerItem {
}

// Stand-in for the host IDE platform's LayeredIcon: only the members this project calls.
package com.intellij.ui;

import javax.swing.Icon;
import java.awt.Component;
import java.awt.Graphics;

/** Icons painted on top of each other, each at its offset. */
public class LayeredIcon implements Icon {
  private final Icon[] icons;
  private final int[] xs;
  private final int[] ys;

  public LayeredIcon(int layerCount) {
    icons = new Icon[layerCount];
    xs = new int[layerCount];
    ys = new int[layerCount];
  }

  public void setIcon(Icon icon, int layer, int hShift, int vShift) {
    icons[layer] = icon;
    xs[layer] = hShift;
    ys[layer] = vShift;
  }

  /** Places the layer at a corner or side of the first layer, given as a SwingConstants position. */
  public void setIcon(Icon icon, int layer, int constraint) {
    int baseWidth = icons.length > 0 && icons[0] != null ? icons[0].getIconWidth() : icon.getIconWidth();
    int baseHeight = icons.length > 0 && icons[0] != null ? icons[0].getIconHeight() : icon.getIconHeight();
    int dx = baseWidth - icon.getIconWidth();
    int dy = baseHeight - icon.getIconHeight();
    int x = switch (constraint) {
      case javax.swing.SwingConstants.NORTH_EAST, javax.swing.SwingConstants.EAST, javax.swing.SwingConstants.SOUTH_EAST -> dx;
      case javax.swing.SwingConstants.CENTER, javax.swing.SwingConstants.NORTH, javax.swing.SwingConstants.SOUTH -> dx / 2;
      default -> 0;
    };
    int y = switch (constraint) {
      case javax.swing.SwingConstants.SOUTH_WEST, javax.swing.SwingConstants.SOUTH, javax.swing.SwingConstants.SOUTH_EAST -> dy;
      case javax.swing.SwingConstants.CENTER, javax.swing.SwingConstants.WEST, javax.swing.SwingConstants.EAST -> dy / 2;
      default -> 0;
    };
    setIcon(icon, layer, x, y);
  }

  @Override
  public void paintIcon(Component c, Graphics g, int x, int y) {
    for (int i = 0; i < icons.length; i++) if (icons[i] != null) icons[i].paintIcon(c, g, x + xs[i], y + ys[i]);
  }

  @Override
  public int getIconWidth() {
    int width = 0;
    for (int i = 0; i < icons.length; i++) if (icons[i] != null) width = Math.max(width, xs[i] + icons[i].getIconWidth());
    return width;
  }

  @Override
  public int getIconHeight() {
    int height = 0;
    for (int i = 0; i < icons.length; i++) if (icons[i] != null) height = Math.max(height, ys[i] + icons[i].getIconHeight());
    return height;
  }
}

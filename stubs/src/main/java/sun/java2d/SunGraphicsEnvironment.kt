// Stand-in for the JDK-internal SunGraphicsEnvironment, for compiling only: the JDK's own class (java.desktop) is the one
// loaded at run time, which needs --add-exports java.desktop/sun.java2d=ALL-UNNAMED.
package sun.java2d

abstract class SunGraphicsEnvironment : java.awt.GraphicsEnvironment()

// Stand-in for the generated LxLocalBeControl: a backend control shown inside a Lux panel.
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeControl

class LxLocalBeControl(control: BeControl) : LxLocalComponent("beControl")

data class LxLocalComponentId(val id: Int)

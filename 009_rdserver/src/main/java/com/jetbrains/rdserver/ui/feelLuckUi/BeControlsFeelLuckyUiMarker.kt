package com.jetbrains.rdserver.ui.feelLuckUi

// The marker of UI interaction coming from the client's own controls
class BeControlsFeelLuckyUiMarker

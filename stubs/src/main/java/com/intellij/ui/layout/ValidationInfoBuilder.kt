// Stand-in for the host IDE platform's ValidationInfoBuilder: the receiver of a component's validation; only its type is used here.
package com.intellij.ui.layout

class ValidationInfoBuilder

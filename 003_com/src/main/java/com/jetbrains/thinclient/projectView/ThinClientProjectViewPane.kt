/*
 * Presents a remote-backed project tree as a project view pane: the pane reads its id, weight,
 * title, icon and popup group from binding.model, and feeds a ThinClientTreeModel through an
 * AsyncTreeModel into a tree built lazily by createComponent. createComponent must run before the
 * DnD, select and refresh paths, since they use myTree; updateFromRoot returns REJECTED and
 * updatePresentationsFromRoot does nothing while the tree is absent. Enter and right-split opening
 * go to binding.navigate with node ids, while copy, cut, paste and delete go to the shared
 * ThinClientCopyPasteProvider. Selection first walks the tree by node id and falls back to the
 * select-in target for the file. A private companion table supplies the tree name, popup place,
 * registry key and debug text at run time.
 */
package com.jetbrains.thinclient.projectView

import com.intellij.icons.AllIcons
import com.intellij.ide.actions.OpenInRightSplitActionProvider
import com.intellij.ide.dnd.DnDManager
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.CommonShortcuts
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.openapi.util.ActionCallback
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.ui.PopupHandler
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.TreeUIHelper
import com.intellij.ui.tree.AsyncTreeModel
import com.intellij.ui.tree.RestoreSelectionListener
import com.intellij.ui.tree.TreeVisitor
import com.intellij.util.EditSourceOnDoubleClickHandler
import com.intellij.util.application
import com.intellij.util.ui.tree.TreeUtil
import com.jetbrains.rd.ui.icons.fromModel
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDSource
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDTarget
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.cancelledPromise
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.JComponent
import javax.swing.JTree
import javax.swing.SwingUtilities
import javax.swing.ToolTipManager
import javax.swing.tree.TreePath

/**
 * Implements ProjectViewPaneWithAsyncSelect so callers can wait on selectCB's callback rather than
 * a fire-and-forget select.
 */
internal class ThinClientProjectViewPane(
    val binding: ThinClientProjectViewPaneBinding,
) : AbstractProjectViewPane(binding.project), AbstractProjectViewPane.ProjectViewPaneWithAsyncSelect {
    /**
     * Holds the tree once createComponent builds it and is reset to null in dispose, so observers
     * can follow the tree's lifetime.
     */
    val treeProperty = Property<JTree?>(null)
    private val myTreeModel = ThinClientTreeModel(binding)
    /**
     * Passing this as the parent disposable ties the async wrapper's lifetime to the pane.
     */
    private val myAsyncTreeModel = AsyncTreeModel(myTreeModel, true, this)
    /**
     * Created on the first createComponent call and reused afterwards.
     */
    private var myPanel: JComponent? = null

    /**
     * Exposes the synchronous model rather than the async wrapper, so callers reach invalidate and
     * refresh directly.
     */
    val model: ThinClientTreeModel = myTreeModel

    override fun getId() = binding.model.id

    override fun getWeight() = binding.model.weight

    override fun getTitle() = binding.model.name

    /**
     * Falls back to the generic project tool window icon when the model carries no icon.
     */
    override fun getIcon() = binding.model.icon?.fromModel() ?: AllIcons.Toolwindows.ToolWindowProject

    /**
     * Every view option toggle answers false, so none of the local view options apply to this
     * pane.
     */
    override fun supportsManualOrder() = false
    override fun supportsAbbreviatePackageNames() = false
    override fun supportsCompactDirectories() = false
    override fun supportsFlattenModules() = false
    override fun supportsHideEmptyMiddlePackages() = false
    override fun supportsShowExcludedFiles() = false
    override fun supportsShowLibraryContents() = false
    override fun supportsShowModules() = false
    override fun supportsFoldersAlwaysOnTop() = false
    override fun supportsSortByType() = false
    override fun supportsSortByTime() = false

    /**
     * Builds the tree only once; later calls reuse it and only refresh the existing scroll pane's
     * look and feel.
     */
    override fun createComponent(): JComponent {
        if (myTree == null) {
            myTree = ThinClientProjectViewTree(myProject, myAsyncTreeModel)
            // The name is the pane id plus a suffix returned by decryptString.
            myTree!!.name = id + decryptString(1417128840 - 6408, 1417128840 - 4964, 74108243551743L.toInt())
            // Hiding the root while showing handles makes the top-level children look like roots
            // with expand arrows.
            myTree!!.isRootVisible = false
            myTree!!.showsRootHandles = true

            TreeUtil.installActions(myTree!!)
            ToolTipManager.sharedInstance().registerComponent(myTree!!)
            // Overriding processDoubleClick with an empty body keeps the listener installed but
            // replaces its handling with nothing.
            object : EditSourceOnDoubleClickHandler.TreeMouseListener(myTree!!) {
                override fun processDoubleClick(e: MouseEvent, dataContext: DataContext, treePath: TreePath) {
                    // sources are opened through the binding, not locally
                }
            }.installOn(myTree!!)
            // Both calls use myTree, so they must follow its assignment above.
            initTreeHandlers()
            enableDnD()

            TreeUIHelper.getInstance().installTreeSpeedSearch(myTree!!)

            // Published only after the earlier setup steps, so observers receive a tree that
            // already has its handlers and speed search.
            treeProperty.set(myTree!!)

            // Moves the lead selection to the row under the pointer on any press, including right
            // clicks; presses that hit no row are ignored.
            myTree!!.addMouseListener(object : MouseAdapter() {
                override fun mousePressed(e: MouseEvent) {
                    val clickedTree = e.component as? JTree ?: return
                    val path = clickedTree.getPathForLocation(e.x, e.y) ?: return
                    clickedTree.leadSelectionPath = path
                }
            })

            myTree!!.addTreeSelectionListener(RestoreSelectionListener())

            // The tree getter is valid here because myTree was assigned above; the popup place
            // string comes from decryptString.
            PopupHandler.installPopupMenu(tree, binding.model.popupActionGroup,
                                          decryptString(1417128840 - 6401, -1417128840 - 14929, 74108243551743L.toInt()))
        }

        // Returning the same panel on every call keeps one component per pane.
        if (myPanel == null) {
            myPanel = ScrollPaneFactory.createScrollPane(myTree!!)
        } else {
            SwingUtilities.updateComponentTreeUI(this.myPanel!!);
        }
        return myPanel!!
    }

    /**
     * Clears treeProperty before the base disposal so observers drop the tree first.
     */
    override fun dispose() {
        treeProperty.set(null)
        super.dispose()
    }

    private fun initTreeHandlers() {
        // Escape clears the cut marker and invalidates the model so formerly cut rows repaint; it
        // is enabled only while some cut marker exists.
        object : DumbAwareAction() {
            override fun getActionUpdateThread() = ActionUpdateThread.EDT

            override fun actionPerformed(e: AnActionEvent) {
                ThinClientCopyPasteProvider.cutMarker.clear()
                updateFromRoot()
            }

            override fun update(e: AnActionEvent) {
                e.presentation.isEnabled = ThinClientCopyPasteProvider.cutMarker.any()
            }
        }.registerCustomShortcutSet(CommonShortcuts.ESCAPE, tree)

        object : DumbAwareAction() {
            override fun getActionUpdateThread() = ActionUpdateThread.EDT

            override fun actionPerformed(e: AnActionEvent) {
                // Forwards the ids from getNavigatableIDs with a true flag; the action is enabled
                // only when that list is non-empty.
                binding.navigate(getNavigatableIDs(e),
                                 true)
            }

            override fun update(e: AnActionEvent) {
                e.presentation.isEnabled = getNavigatableIDs(e).isNotEmpty()
            }
        }.registerCustomShortcutSet(CommonShortcuts.ENTER, tree)
    }

    /**
     * Extends the base snapshot; one shared provider object serves delete, copy, cut and paste.
     */
    override fun uiDataSnapshot(sink: DataSink) {
        super.uiDataSnapshot(sink)

        sink[PlatformDataKeys.DELETE_ELEMENT_PROVIDER] = ThinClientCopyPasteProvider

        sink[PlatformDataKeys.COPY_PROVIDER] = ThinClientCopyPasteProvider
        sink[PlatformDataKeys.CUT_PROVIDER] = ThinClientCopyPasteProvider
        sink[PlatformDataKeys.PASTE_PROVIDER] = ThinClientCopyPasteProvider

        // Both arrays come from the same selection; files come only from ThinClientProjectViewNode
        // rows with a non-null virtualFile.
        val selectedNodes = getSelectedNodes()
        val selectedVirtualFiles = getSelectedVirtualFiles()
        
        // Single-item keys get a value only for exactly one element: two selected nodes give
        // SELECTED_ITEM null but SELECTED_ITEMS of size two, and an empty file array is published
        // as null.
        sink[PlatformCoreDataKeys.SELECTED_ITEM] = selectedNodes.singleOrNull()
        sink[PlatformCoreDataKeys.SELECTED_ITEMS] = selectedNodes
        sink[CommonDataKeys.VIRTUAL_FILE] = selectedVirtualFiles.singleOrNull()
        sink[CommonDataKeys.VIRTUAL_FILE_ARRAY] = selectedVirtualFiles.ifEmpty { null }
        
        // Always claims it can open in the right split and calls binding.navigate with an extra
        // true argument beyond the Enter action's call.
        sink[OpenInRightSplitActionProvider.DATA_KEY] = object : OpenInRightSplitActionProvider() {
            override fun canOpenInRightSplit(e: AnActionEvent): Boolean {
                return true
            }

            override fun openInRightSplit(e: AnActionEvent): Boolean {
                this@ThinClientProjectViewPane.binding.navigate(getNavigatableIDs(e),
                                                                true,
                                                                true)
                return true;
            }
        }
    }

    /**
     * Leaves dragging disabled in a headless environment, when the model disallows DnD, or when
     * the registry flag named by decryptString is off.
     */
    override fun enableDnD() {
        if (application.isHeadlessEnvironment) return
        if (!binding.model.dndEnabled) return
        if (!Registry.`is`(decryptString(1583325600 - 18188, -1583325600 - -17180, 84390229110246L.toInt()))) return
        myTree!!.isDragEnabled = true

        // The same tree is registered as both source and target, so nodes are dragged within this
        // pane.
        val dndTarget = ThinClientDnDTarget(this)
        val dndSource = ThinClientDnDSource(this)
        val dndManager = DnDManager.getInstance()
        dndManager.registerSource(dndSource, myTree!!)
        dndManager.registerTarget(dndTarget, myTree!!)
    }

    /**
     * One instance, returned by createSelectInTarget and used by selectCB's file fallback.
     */
    val selectInTarget = ThinClientProjectViewSelectInTarget(this)

    override fun createSelectInTarget(): ThinClientProjectViewSelectInTarget {
        return selectInTarget
    }

    /**
     * The restoreExpandedPaths flag is ignored; both overloads end in the same invalidation.
     */
    override fun updateFromRoot(restoreExpandedPaths: Boolean): ActionCallback {
        return updateFromRoot()
    }

    /**
     * Returns DONE right after invalidation, without waiting for the tree to reload.
     */
    fun updateFromRoot(): ActionCallback {
        if (myTree == null) return ActionCallback.REJECTED
        myTreeModel.invalidate()
        return ActionCallback.DONE
    }

    /**
     * Drops the callback, so this overload gives callers no signal of the outcome.
     */
    override fun select(element: Any?, file: VirtualFile?, requestFocus: Boolean) {
        selectCB(element, file, requestFocus)
    }

    /**
     * Elements that are not ThinClientProjectViewNode, or have no id, get a cancelled promise
     * whose error branch runs the file fallback; the callback is rejected only when that fallback
     * also fails or no file is given.
     */
    override fun selectCB(element: Any?, file: VirtualFile?, requestFocus: Boolean): ActionCallback {
        val result = ActionCallback()
        ((element as? ThinClientProjectViewNode)?.id?.let { select(it, requestFocus) } ?: cancelledPromise()).onSuccess {
            result.setDone()
        }.onError {
            file?.let { file ->
                selectInTarget.selectIn(myProject, file, requestFocus).onSuccess {
                    result.setDone()
                }.onError {
                    result.setRejected()
                }
            } ?: result.setRejected()

        }
        return result
    }

    /**
     * Builds a ThinClientTreeVisitor over binding.model for the id and logs the request at debug
     * level with text from decryptString.
     */
    fun select(id: Int, requestFocus: Boolean): Promise<TreePath> {
        val visitor = ThinClientTreeVisitor(binding.model, id)

        if (LOG.isDebugEnabled) {
            LOG.debug(decryptString(-843042240 - -22996, -843042240 - -35628, 98604702186362L.toInt()) + id +
                      decryptString(-843042240 - -22997, -843042240 - -34876, 98604702186362L.toInt()) + requestFocus)
        }

        return select(visitor, requestFocus)
    }

    fun select(visitor: TreeVisitor, requestFocus: Boolean): Promise<TreePath> {
        // A null path means no node matched, so selection and focus stay unchanged, yet the
        // returned promise still succeeds.
        return TreeUtil.promiseMakeVisible(tree, visitor).onSuccess {
            if (it == null) return@onSuccess
            TreeUtil.selectPath(tree, it)
            if (requestFocus) {
                tree.requestFocus()
            }
        }
    }

    private fun getSelectedNodes(): Array<AbstractTreeNode<*>> {
        // Keeps only AbstractTreeNode instances from the base selection, as an array.
        return super.getSelectedNodes(AbstractTreeNode::class.java).toTypedArray()
    }

    private fun getSelectedVirtualFiles(): Array<VirtualFile> {
        return getSelectedNodes().mapNotNull { (it as? ThinClientProjectViewNode)?.virtualFile }.toTypedArray()
    }

    /**
     * Runs via runOrInvokeLater, then refreshes only the path where the visitor stopped, loading
     * children only if allowLoading is set; a null result refreshes nothing.
     */
    fun refresh(visitor: TreeVisitor, allowLoading: Boolean, structure: Boolean) {
        myTreeModel.runOrInvokeLater {
            myAsyncTreeModel.accept(visitor, allowLoading).onSuccess {
                if(it == null) return@onSuccess
                myTreeModel.refresh(listOf(it), structure)
            }
        }
    }
    /**
     * The visitor always continues and loading is off, so every currently loaded path is collected
     * and refreshed together with structure false.
     */
    fun updatePresentationsFromRoot() {
        if (myTree == null) return
        myTreeModel.runOrInvokeLater {
            val paths: MutableList<TreePath> = mutableListOf()
            myAsyncTreeModel.accept({
                                        paths.add(it)
                                        TreeVisitor.Action.CONTINUE
                                    }, false).onSuccess {
                myTreeModel.refresh(paths, false)
            }
        }
    }

    /**
     * Holds the string table and its decoder; decoded strings are cached per slot.
     */
    private companion object {
        // per-position keys used when the encoded string table is unpacked
        private val TABLE_KEYS = intArrayOf(49, 20, 95, 73, 15, 111, 16)

        // start offsets of the per-string key streams, indexed by the first encoded char
        private val STRING_SHIFTS = intArrayOf(
            255, 38, 123, 146, 221, 84, 92, 32, 71, 136,
            172, 179, 244, 215, 180, 240, 132, 236, 154, 254,
            245, 199, 43, 232, 246, 163, 121, 67, 230, 78,
            6, 144, 176, 34, 112, 30, 197, 16, 107, 128,
            14, 152, 170, 229, 251, 86, 178, 35, 44, 190,
            135, 25, 140, 150, 185, 124, 87, 1, 37, 12,
            210, 253, 54, 69, 23, 187, 13, 58, 100, 208,
            153, 203, 167, 31, 195, 184, 19, 11, 130, 200,
            66, 191, 57, 93, 18, 207, 83, 17, 64, 205,
            206, 97, 174, 155, 209, 162, 165, 22, 242, 171,
            237, 98, 20, 102, 213, 211, 77, 220, 41, 88,
            175, 73, 79, 39, 233, 94, 52, 181, 36, 177,
            2, 8, 226, 10, 106, 158, 111, 157, 81, 231,
            101, 26, 45, 40, 24, 63, 166, 82, 216, 198,
            137, 139, 70, 194, 129, 145, 28, 248, 127, 103,
            126, 223, 96, 90, 238, 48, 241, 212, 95, 104,
            239, 204, 250, 189, 247, 15, 3, 47, 89, 59,
            234, 55, 147, 0, 27, 134, 122, 249, 182, 164,
            228, 169, 62, 141, 219, 113, 188, 214, 168, 21,
            46, 173, 131, 7, 192, 118, 222, 53, 65, 33,
            61, 9, 160, 133, 193, 115, 201, 143, 159, 148,
            49, 224, 161, 75, 227, 5, 85, 117, 76, 243,
            225, 42, 105, 29, 80, 68, 116, 56, 110, 108,
            99, 202, 125, 156, 183, 119, 74, 109, 60, 217,
            151, 4, 196, 91, 149, 186, 252, 218, 72, 51,
            50, 120, 235, 114, 138, 142,
        )

        /**
         * Filled once by init with 25 slots; decryptString decodes each slot at most once.
         */
        private val encryptedStrings: Array<String?>
        private val decryptedStrings = arrayOfNulls<String>(25)

        /**
         * Reads data as chunks, each followed by a char giving the next chunk's length, and XORs
         * each char with key mixed with TABLE_KEYS at its position modulo 7; at the end of the
         * first part the loop switches once to a second part with key 34 and length 4, and stops
         * when that part ends.
         */
        init {
            // the table is stored as two length-prefixed parts with different keys
            val strings = arrayOfNulls<String>(25)
            var count = 0
            var data = ""
            var chunkLength = 7
            var key = 65
            var secondPart = false
            var position = -1
            while (true) {
                position++
                val chars = data.substring(position, position + chunkLength).toCharArray()
                for (j in chars.indices) {
                    chars[j] = (chars[j].code xor (key xor TABLE_KEYS[j % 7])).toChar()
                }
                strings[count++] = String(chars).intern()
                position += chunkLength
                if (position < data.length) {
                    chunkLength = data[position].code
                } else if (!secondPart) {
                    data = ""
                    chunkLength = 4
                    key = 34
                    position = -1
                    secondPart = true
                } else {
                    break
                }
            }
            encryptedStrings = strings
        }

        /**
         * The slot is the low 16 bits of slotKey, methodKey and a fixed mask XORed together, and
         * the string for a slot is decoded only on its first request.
         */
        private fun decryptString(slotKey: Int, seed: Int, methodKey: Int): String {
            val slot = ((slotKey xor methodKey) xor 0xffffb77c.toInt()) and 0xffff
            if (decryptedStrings[slot] == null) {
                val chars = encryptedStrings[slot]!!.toCharArray()
                // The first encoded char selects an offset from STRING_SHIFTS that is subtracted
                // from both starting keys.
                val shift = STRING_SHIFTS[chars[0].code and 0xff]
                val mixed = seed xor methodKey
                // Keeps the key in 0..255: a low byte of 10 with a shift of 30 gives -20, then
                // 236.
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                // Odd positions start from the second byte of mixed, reduced the same way.
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Even and odd chars use separate running keys; after each char its key is rotated
                // right by 3 within a byte and XORed with the decoded char, so a key of 8 rotates
                // to 1 before that XOR.
                for (j in chars.indices) {
                    if (j % 2 == 0) {
                        chars[j] = (chars[j].code xor evenKey).toChar()
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
                    } else {
                        chars[j] = (chars[j].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
                    }
                }
                // Interning and caching mean later calls for the same slot return the same
                // instance.
                decryptedStrings[slot] = String(chars).intern()
            }
            return decryptedStrings[slot]!!
        }
    }
}

/**
 * Logger keyed to the pane class, used for the debug output in select.
 */
private val LOG = com.intellij.openapi.diagnostic.Logger.getInstance(ThinClientProjectViewPane::class.java)

/*
 * Holds a connection state behind a reentrant lock, starting at HandshakeState, and exposes it as
 * an rd property, a change source and a Flow. Every write goes through applyValue, which checks
 * the transition and does one of three things: ignores it and returns false, throws
 * IllegalStateException via error, or assigns it and returns true. The change signal fires only
 * after an assignment, once the lock is released. doUpdateValue adds a guard that lets updates
 * through only from HandshakeState or ConnectedState, and updateValue runs a callback after such
 * an update succeeds.
 */
package com.intellij.platform.split.connection.session

import com.intellij.openapi.rd.IPropertyViewWithFlow
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.ISource
import com.jetbrains.rd.util.reactive.Signal
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * A synchronized representation of the current state of the session.
 */
class SyncProperty : IProperty<ConnectionState>, IPropertyViewWithFlow<ConnectionState> {
    /**
     * Reentrant so that doUpdateValue can call applyValue, which locks again, while already
     * holding it, and so that a handler run inside advise can write the value.
     */
    private val lock: ReentrantLock = ReentrantLock()
    /**
     * Written only under the lock, but the value getter reads it without taking the lock.
     */
    private var current: ConnectionState = HandshakeState
    private val changeSignal = Signal<ConnectionState>()

    /**
     * Delegates to the value setter, so the same transition rules and exceptions apply.
     */
    override fun set(newValue: ConnectionState) {
        value = newValue
    }

    override var value: ConnectionState
        get() = current
        set(newValue) {
            // If applyValue throws, the exception propagates and no signal is fired.
            val changed = applyValue(newValue)

            // applyValue returns false both for an equal value and for ignored transitions, so
            // subscribers never see a repeated or ignored state.
            if (!changed) {
                return
            }

            changeSignal.fire(newValue)
        }

    override fun asFlow(): Flow<ConnectionState> = StateFlowAdapter(this)

    override fun advise(lifetime: Lifetime, handler: (ConnectionState) -> Unit) {
        // With a terminated lifetime the handler is neither called nor subscribed.
        if (!lifetime.isAlive) {
            return
        }

        // Holding the lock keeps applyValue from changing current between the initial handler call
        // and the subscription.
        lock.withLock {
            handler(value)
            change.advise(lifetime, handler)
        }
    }

    override val change: ISource<ConnectionState>
        get() = changeSignal

    /**
     * Resets the session to its initial state.
     *
     * The initial state is [HandshakeState].
     */
    fun reset() {
        // Bypasses the transition checks and fires no change signal. Since applyValue rejects any
        // move back to HandshakeState, this is the only way to return to it.
        lock.withLock {
            current = HandshakeState
        }
    }

    /**
     * block runs only after the new value was assigned and the signal fired; a refused or ignored
     * update skips it.
     */
    fun updateValue(newValue: ConnectionState, block: () -> Unit) {
        if (!doUpdateValue(newValue)) return
        block()
    }

    /**
     * Applies [newValue] only while the session is in [HandshakeState] or [ConnectedState];
     * fires the change signal when the value was changed.
     */
    fun doUpdateValue(newValue: ConnectionState): Boolean {
        val isChanged = lock.withLock {
            // From Connecting, Failed or Disconnected states this returns false without calling
            // applyValue, so here those states never throw, unlike the value setter.
            if (current != HandshakeState && current != ConnectedState) {
                return@withLock false
            }

            // Can still throw, for example when moving from ConnectedState back to HandshakeState.
            applyValue(newValue)
        }

        if (!isChanged) return false

        changeSignal.fire(newValue)
        return true
    }

    private fun applyValue(newValue: ConnectionState): Boolean {
        // The low 32 bits of the literal, passed to every decode call that builds an error
        // message.
        val key = 134424662943490L.toInt()
        lock.withLock {
            // Checked first, so HandshakeState to HandshakeState returns false instead of throwing
            // below.
            if (current == newValue) {
                return false
            }

            // Any other move to HandshakeState throws, whatever the current state.
            if (newValue == HandshakeState) {
                error(decode(-776535580, 776532225, key) + current + decode(-776535581, -776518065, key))
            }

            // From ConnectingState, a further ConnectingState or a DisconnectedState is ignored,
            // FailedState and ConnectedState throw, and any other state type ends in
            // NoWhenBranchMatchedException.
            if (current is ConnectingState) {
                if (newValue is HandshakeState) {
                    error(decode(-776535582, 776523749, key))
                }

                if (newValue is ConnectingState) {
                    return false
                }

                if (newValue is DisconnectedState) {
                    return false
                }

                if (newValue is FailedState) {
                    error(decode(-776535583, -776507549, key) + current + decode(-776535584, -776517878, key) + newValue)
                }

                if (newValue is ConnectedState) {
                    error(decode(-776535569, 776520803, key) + current + decode(-776535570, -776531658, key) + newValue)
                }

                throw NoWhenBranchMatchedException()
            } else if (current is FailedState) {
                if (newValue is HandshakeState) {
                    error(decode(-776535571, 776518850, key))
                }

                if (newValue is ConnectingState) {
                    error(decode(-776535569, 776520803, key) + current + decode(-776535570, -776531658, key) + newValue)
                }

                if (newValue is DisconnectedState) {
                    return false
                }

                if (newValue is FailedState) {
                    return false
                }

                if (newValue is ConnectedState) {
                    error(decode(-776535569, 776520803, key) + current + decode(-776535570, -776531658, key) + newValue)
                }

                throw NoWhenBranchMatchedException()
            } else if (current is DisconnectedState) {
                if (newValue is HandshakeState) {
                    error(decode(-776535571, 776518850, key))
                }

                if (newValue is ConnectingState) {
                    error(decode(-776535569, 776520803, key) + current + decode(-776535570, -776531658, key) + newValue)
                }

                if (newValue is ConnectedState) {
                    error(decode(-776535569, 776520803, key) + current + decode(-776535570, -776531658, key) + newValue)
                }

                if (newValue is FailedState) {
                    error(decode(-776535569, 776520803, key) + current + decode(-776535570, -776531658, key) + newValue)
                }

                if (newValue is DisconnectedState) {
                    return false
                }

                throw NoWhenBranchMatchedException()
            }

            // Reached only when current is not Connecting, Failed or Disconnected. Example: going
            // from ConnectedState to DisconnectedState assigns the value and returns true, and the
            // caller fires the signal; a later DisconnectedState to ConnectedState then throws.
            current = newValue
            return true
        }
    }

    companion object {
        // Per-position mask used when unpacking the encoded string table.
        private val UNPACK_KEY = intArrayOf(56, 124, 27, 31, 103, 89, 87)

        // Seed lookup used when decoding an entry of the string table.
        private val SEED_TABLE = intArrayOf(
            62, 158, 3, 77, 1, 23, 82, 53, 166, 168,
            210, 224, 102, 117, 83, 183, 98, 219, 34, 88,
            177, 93, 208, 95, 132, 146, 100, 50, 30, 220,
            169, 107, 134, 36, 240, 181, 185, 61, 114, 214,
            48, 237, 79, 80, 40, 131, 5, 106, 24, 223,
            180, 178, 14, 140, 195, 151, 241, 97, 7, 59,
            201, 12, 182, 25, 213, 155, 96, 119, 245, 251,
            194, 202, 105, 218, 81, 112, 56, 115, 104, 4,
            184, 211, 242, 235, 45, 68, 149, 2, 52, 67,
            9, 72, 84, 236, 189, 69, 20, 250, 199, 136,
            41, 212, 99, 147, 46, 232, 28, 124, 89, 60,
            127, 109, 217, 252, 133, 73, 228, 94, 222, 156,
            209, 227, 92, 43, 234, 249, 254, 31, 65, 103,
            187, 145, 160, 229, 243, 116, 35, 204, 216, 165,
            22, 27, 16, 192, 138, 21, 90, 239, 193, 188,
            143, 154, 144, 148, 38, 200, 11, 0, 191, 207,
            29, 66, 71, 161, 253, 13, 142, 76, 86, 203,
            205, 141, 126, 85, 37, 197, 159, 226, 78, 230,
            6, 118, 175, 125, 206, 238, 164, 47, 129, 246,
            70, 113, 101, 221, 110, 135, 8, 120, 121, 15,
            171, 58, 55, 91, 255, 172, 64, 33, 122, 170,
            225, 39, 244, 75, 10, 233, 74, 162, 32, 139,
            167, 231, 248, 157, 19, 42, 130, 247, 176, 17,
            152, 18, 26, 63, 190, 137, 54, 215, 179, 44,
            87, 123, 111, 186, 108, 173, 49, 150, 51, 153,
            163, 174, 128, 196, 198, 57
        )

        private val encodedStrings: Array<String?> = arrayOfNulls<String>(13).also { table ->
            val count = unpack("", 99, table, 0)
            unpack("", 87, table, count)
        }

        /**
         * Lazily filled cache with the same 13 slots as encodedStrings, so each entry is decoded
         * at most once.
         */
        private val decodedStrings = arrayOfNulls<String>(13)

        // Splits a packed string into length-prefixed segments and unmasks each of them.
        private fun unpack(packed: String, mask: Int, target: Array<String?>, start: Int): Int {
            // Next free slot in target; it is returned so that a second call can continue after
            // the first.
            var count = start
            // The first segment is always 8 chars long; each later length is read from the char
            // that follows the previous segment.
            var length = 8
            var position = -1
            while (true) {
                position++
                val chars = packed.substring(position, position + length).toCharArray()
                var index = 0
                do {
                    // Each char is xored with mask combined with a key entry that cycles every 7
                    // positions.
                    chars[index] = (chars[index].code xor (mask xor UNPACK_KEY[index % 7])).toChar()
                    index++
                } while (index < chars.size)
                target[count++] = String(chars).intern()
                position += length
                if (position >= packed.length) {
                    return count
                }
                length = packed[position].code
            }
        }

        // Decodes an entry of the string table once and caches the result.
        private fun decode(indexPart: Int, seedPart: Int, key: Int): String {
            // The table index comes from indexPart, key and a fixed constant, keeping only the low
            // 16 bits.
            val index = (indexPart xor key xor 0xffffa6e5.toInt()) and 0xffff
            if (decodedStrings[index] == null) {
                val chars = encodedStrings[index]!!.toCharArray()
                // The seed is chosen by the low byte of the entry's first encoded char.
                val seed = SEED_TABLE[chars[0].code and 0xff]
                val mixed = seedPart xor key
                // The even-position key comes from the low byte of seedPart xor key minus the
                // seed, wrapped into 0..255; for example, 10 minus 30 gives 236.
                var evenKey = (mixed and 0xff) - seed
                if (evenKey < 0) {
                    evenKey += 256
                }
                // The odd-position key is derived the same way from the second byte.
                var oddKey = ((mixed and 0xffff) ushr 8) - seed
                if (oddKey < 0) {
                    oddKey += 256
                }
                for (position in chars.indices) {
                    if (position % 2 == 0) {
                        chars[position] = (chars[position].code xor evenKey).toChar()
                        // After each char, the key is rotated right by 3 bits within a byte and
                        // xored with the decoded char, so each char's key depends on the earlier
                        // chars at the same parity.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
                    } else {
                        chars[position] = (chars[position].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
                    }
                }
                decodedStrings[index] = String(chars).intern()
            }
            return decodedStrings[index]!!
        }
    }
}

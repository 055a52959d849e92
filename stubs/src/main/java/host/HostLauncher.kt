// Stand-in for the host IDE platform's launcher: it does the host's part of starting the plug-in,
// creating the real unattended starter and calling premain, then start, with the command line given.
package host

import com.jetbrains.rdserver.unattendedHost.UnattendedHostUniversalStarter
import kotlinx.coroutines.runBlocking

fun main(args: Array<String>) {
  val starter = UnattendedHostUniversalStarter()
  starter.premain(args.toList())
  runBlocking { starter.start(args.toList()) }
}

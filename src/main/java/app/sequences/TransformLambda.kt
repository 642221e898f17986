package app.sequences

import kotlin.coroutines.Continuation
import tasks.CancellableTask

/*
Several one-argument functions sharing one class, selected by mKey:
0 - ignores the argument and returns what the stored supplier gives,
1 - returns the part of the stored string covered by the given range,
2 - resumes the stored continuation with Unit,
any other - cancels the stored task.
*/
class TransformLambda(private val mKey: Int, private val mValue: Any?) : (Any?) -> Any?
{
    override fun invoke(p1: Any?): Any?
    {
        when (mKey) {
            0 -> {
                // The argument is ignored here.
                return (mValue as () -> Any?).invoke()
            }

            1 -> {
                (p1 as IntRange)
                // IntRange's last is inclusive but subSequence's end is exclusive. For example,
                // 2..4 on "abcdef" gives "cde".
                return ((mValue as String).subSequence(p1.first, p1.last + 1)).toString()
            }
            2 -> {
                (mValue as Continuation<Unit>).resumeWith(Result.success(Unit))
                // Unit is returned only after the continuation has been resumed.
                return Unit
            }
            else -> {
                (mValue as CancellableTask).cancel()
                return Unit
            }
        }
    }
}

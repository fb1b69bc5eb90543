// Stand-in for a callback interface of the Huawei maps clustering utility (shrinker name). Its method
// is one that its implementer, CallbackDispatcher, already has, and no app code calls through this
// type, so it declares none.
package nm.c_2

interface f_2
